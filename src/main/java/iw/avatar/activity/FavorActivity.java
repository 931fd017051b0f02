/*
 * Shows the user's favorites list. onCreate wraps the shared default list from AppState in a
 * FavorAdapter and attaches it to the inherited list view. It then starts a LoadLocalItemsTask
 * whose success handler is a FavorRefreshListener. The inherited title bar's right button toggles
 * editing through a FavorEditToggleListener, and tapping a row opens that item's site page.
 * favorites and adapter are both set in onCreate, so onAttachedToWindow and row clicks rely on it
 * having run first.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import iw.avatar.R;
import app.avatar.model.ActivityItem;
import iw.avatar.activity.adapter.FavorAdapter;
import iw.avatar.task.ActionTask;
import iw.avatar.task.LoadLocalItemsTask;
import iw.avatar.util.AppState;
import iw.avatar.util.IntentHelper;

import java.util.List;

public class FavorActivity extends BaseActivity
	implements AdapterView.OnItemClickListener
{
    Button titleRightButton;
    FavorAdapter adapter;
    private ActionTask loadTask;
    List favorites;
	
	@Override
	protected void initElement()
	{
		super.initElement();
		tvTitle.setText("\u6211\u7684\u6536\u85cf");
		btTitleRight.setTextColor(getResources().getColor(R.color.title_button_font));
		titleRightButton=btTitleRight;
		titleRightButton.setText("\u7f16\u8f91");
		titleRightButton.setOnClickListener(new FavorEditToggleListener(this));
		listview.setOnItemClickListener(this);
	}
	
	@Override
	public void onAttachedToWindow()
	{
	    // Refreshes the rows once the window is attached; adapter already exists here because
	    // onCreate runs before the view is attached.
	    adapter.notifyDataSetChanged();
	}
	
	@Override
	protected int getLayout()
	{
		return R.layout.viewstrip;
	}	
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        favorites=AppState.getDefaultList();
        adapter=new FavorAdapter(this, favorites);
        // The observer is registered before the list view receives the adapter, so it is in place
        // for every later data change.
        adapter.registerDataSetObserver(new FavorListObserver(this));
        listview.setAdapter(adapter);
        loadTask=new LoadLocalItemsTask(this);
        loadTask.setOnExecuteSuccessHandler(new FavorRefreshListener(this));
        // Loading runs asynchronously; until it succeeds, the list shows whatever the shared
        // default list already holds.
        loadTask.execute(new Void[0]);
    }
	
	@Override
	protected void onDestroy()
	{
	    dismissTextPopup();
	    super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
	    // The item comes from the clicked row's tag, not from its position, so each row view must
	    // carry its ActivityItem as the tag.
	    ActivityItem item=(ActivityItem) view.getTag();
	    Intent intent=IntentHelper.getIntentForSite(this, item.getSite());
	    intent.putExtra("extra_maid", item.createKey(70));
	    startActivity(intent);
	}
}
