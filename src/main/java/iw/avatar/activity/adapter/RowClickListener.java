/*
 * Lets a tap anywhere on a group row toggle that row's checkbox; performClick fires its change
 * listener, so the adapter's checked array updates too.
 */
package iw.avatar.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

final class RowClickListener implements View.OnClickListener {
	final GroupListAdapter owner;
	final CheckBox checkbox;
	RowClickListener(GroupListAdapter owner, CheckBox checkbox) {
		this.owner = owner;
		this.checkbox = checkbox;
	}

	public void onClick(View v) {
		checkbox.performClick();
	}
}
