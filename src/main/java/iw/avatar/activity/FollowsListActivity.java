/*
 * Lists the users that a given user follows by filling in the AbsProfileList hooks: the adapter,
 * the request task, the count, the empty text and the item list. The adapter and getItems both
 * draw from AppState.getDateList().
 */
package iw.avatar.activity;

import android.os.Bundle;

import iw.avatar.activity.adapter.FollowListAdapter;
import iw.avatar.activity.adapter.ModelListAdapter;
import iw.avatar.task.ActionTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.FollowListTask;
import iw.avatar.util.AppState;

import java.util.List;

public class FollowsListActivity extends AbsProfileList
{
    @Override
    protected final ModelListAdapter createAdapter()
    {
        return new FollowListAdapter(this, AppState.getDateList());
    }
	
	@Override
	public final ActionTask createRequest()
	{
		return new FollowListTask(this,userId, 1);
	}
	
	@Override
	protected final int getItemCount()
	{
		return user.getFollowCount();
	}
	
    @Override
    protected final String getEmptyText()
    {
		return "\u6682\u65e0\u5173\u6ce8";
    }	

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Set before super.onCreate so that the base class already sees list type 1 during its own
    	// setup.
    	lastListType=1;
        super.onCreate(savedInstanceState);
        // user is filled in by the base class and can be null; in that case the title keeps its
        // default text.
        if (user!=null)
        {
    		tvTitle.setText(user.getDisplayName()+"\u7684\u5173\u6ce8");
        }
    }

	@Override
	protected final List getItems()
	{
		return AppState.getDateList();
	}

	@Override
	public final AsyncTaskBase createTask()
	{
		// Returns the same kind of FollowListTask as createRequest, so both entry points load the
		// follow list.
		return createRequest();
	}
}
