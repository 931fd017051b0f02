/*
 * The same adapter serves as the click listener for every row button and as the success callback
 * for each task those clicks start.
 */
package iw.avatar.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import iw.avatar.R;
import iw.avatar.activity.adapter.ModelListAdapter;
import app.avatar.model.UserProfile;
import iw.avatar.task.BlackListTask;
import iw.avatar.util.Callback;

import java.util.List;

/**
 * Blacklist rows: each row's button enlists or releases its user, and the rows are redrawn after
 * the server confirms.
 */
final class UserListAdapterFactory extends ModelListAdapter implements View.OnClickListener, Callback {

	final BlackListActivity activity;

	UserListAdapterFactory(BlackListActivity activity, Context context, List items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.listitem_blacklist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views can be recycled, so the button's label, tag and listener are set again on
		// every call.
		View item = super.getView(position, convertView, parent);
		Button button = (Button) item.findViewById(R.id.btn_blacklist);
		UserProfile profile = getModel(position);
		BlackListActivity.updateBlackButton(button, profile);
		// The tag carries this row's profile to onClick, since one listener serves all the rows.
		button.setTag(profile);
		button.setOnClickListener(this);
		return item;
	}

	@Override
	public final void onClick(View v) {
		UserProfile profile = (UserProfile) v.getTag();
		// The action follows the profile's current state: a blacklisted user is released, and any
		// other user is enlisted.
		String action = profile.isInBlackList() ? "release" : "enlist";
		BlackListTask task = new BlackListTask(activity, action, profile.getUserId());
		task.setOnExecuteSuccessHandler(this);
		task.execute(new Void[0]);
	}

	@Override
	public final void onResult(Object result) {
		// Redraws every row, so each button label is computed again from its profile by
		// updateBlackButton.
		notifyDataSetChanged();
	}
}
