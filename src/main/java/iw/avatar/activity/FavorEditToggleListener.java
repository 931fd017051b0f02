/*
 * Title-button handler on the favorites screen that switches the adapter between normal and edit
 * mode, using the button's own label as the current state.
 */
package iw.avatar.activity;

import android.view.View;

import iw.avatar.log.BehaviorLog;

final class FavorEditToggleListener implements android.view.View.OnClickListener {

	final FavorActivity activity;
	
	 FavorEditToggleListener(FavorActivity favoractivity) {
		activity = favoractivity;
	}

	public final void onClick(View view) {
		// The label is the only state kept: the edit label turns edit mode on, and any other text
		// turns it off, with notifyDataSetChanged redrawing the rows in the new mode.
		if(activity.titleRightButton.getText().toString().equals("编辑")) {
			activity.adapter.setEditMode(true);
			activity.adapter.notifyDataSetChanged();
			activity.titleRightButton.setText("取消");
		} else {
			activity.adapter.setEditMode(false);
			activity.adapter.notifyDataSetChanged();
			activity.titleRightButton.setText("编辑");
		}
		BehaviorLog.logViewClick(view);
	}
}
