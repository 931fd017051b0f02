/*
 * Shared base for the three status-list tabs. Each subclass sets tabType before super.onCreate,
 * and tabType picks both the layout and the AppState list. onCreate places a LoadMoreFooter above
 * and another below the list, and both feed one shared CommentListAdapter. onStart starts the
 * header loader when the list is empty, and shows the footer only from ten statuses up.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.CommentListAdapter;
import app.avatar.model.StatusWithProfile;
import iw.avatar.task.NearbyStatusTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.LoadMoreFooter;

import java.util.Date;
import java.util.List;

public abstract class StatusBaseActivity extends TabBaseActivity{
	
	protected List statuses;
	BaseAdapter adapter;
	LoadMoreFooter footerLoader;
	// 0: same city, 1: friends, 2: hall
	protected int tabType;
	protected LoadMoreFooter headerLoader;

	// Date of the first status in the list.
	static Date getFirstDate(StatusBaseActivity activity) {
		// Assumes a non-empty list; on an empty list get(0) throws IndexOutOfBoundsException.
		return ((StatusWithProfile) activity.statuses.get(0)).getCreateTime();
	}

	// Date of the last status in the list, or the task's start date when the list is empty.
	static Date getLastDate(StatusBaseActivity activity) {
		// Example: with three statuses this returns the third one's creation time.
		return activity.statuses.size() > 0
				? ((StatusWithProfile) activity.statuses.get(activity.statuses.size() - 1)).getCreateTime()
				: NearbyStatusTask.FAR_FUTURE;
	}

	@Override
	protected int getLayout(){
	    switch(tabType){
	    case 0: return R.layout.status_list_sc;
        case 1: return R.layout.status_list_follow;
        case 2: return R.layout.status_list_hall;
        // Any other tabType yields resource id 0.
        default: return 0;
	    }
	}

	@Override
	protected void initElement() {
		super.initElement();
		listview = (ListView) findViewById(R.id.list);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.statuses = this.getList();
		
		headerLoader = new LoadMoreFooter(this);
		headerLoader.setTaskFactory(new StatusEmptyTaskFactory(this));
		headerLoader.setOnLoadedListener(new ShowListListener(this));
		listview.addHeaderView(headerLoader);
		
		
		footerLoader = new LoadMoreFooter(this);
		footerLoader.reset();
		footerLoader.setTaskFactory(new ListTaskFactory(this));
		footerLoader.setOnLoadedListener(new NotifyListener(this));
		footerLoader.setOnHideListener(new EmptyHideListener(this));
		listview.addFooterView(footerLoader);
		
		adapter = new CommentListAdapter(this, statuses);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new StatusItemClickListener2(this));
	}
	
	private List getList(){
	    List list = null;
	    // Tab 1 reads the history list, tab 0 the favorite list and tab 2 the recent list; any
	    // other value returns null.
	    switch(tabType){
	    case 1:
	    	list = AppState.getHistoryList();
	    	break;
	    case 0:
	    	list = AppState.getFavoriteList();
	    	break;
	    case 2:
	        list = AppState.getRecentList();
	    	break;
	    }
	    return list;
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
		if (statuses.size() == 0){
			// Triggers the header loader's click handling when nothing is loaded yet.
			headerLoader.performClick();
		}
		// Example: with 9 statuses the footer is removed with GONE, and with 10 it is shown.
		if(statuses.size() < 10){
		    footerLoader.setVisibility(View.GONE);
		} else{
		    footerLoader.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}
}
