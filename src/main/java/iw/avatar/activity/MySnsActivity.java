/*
 * Shows the signed-in user's account bindings as a list; the layout supplies the list view, and
 * onCreate fills it from the stored account only when one exists.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.BindOptionAdapter;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;

public class MySnsActivity extends BaseActivity
{
    private ListView            listView;
    private BindOptionAdapter   adapter;

    @Override
    protected int getLayout()
    {
        return R.layout.my_sns_layout;
    }

    @Override
    protected void initElement()
    {
        super.initElement();
        listView = (ListView) findViewById(R.id.my_sns_list);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(AppState.getMyAccount(this)!=null){
            adapter = new BindOptionAdapter(this,AppState.getMyAccount(this));
            listView.setAdapter(adapter);
            // Runs after the adapter is set so the height is measured from its rows; with no
            // stored account the list is left without an adapter.
            ViewUtils.measureListViewHeight(listView);
        }
    }

}
