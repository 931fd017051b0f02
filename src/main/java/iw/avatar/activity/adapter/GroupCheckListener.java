/*
 * Records a row checkbox's state in the owning GroupListAdapter's checked array, at the position
 * captured when the row was bound.
 */
package iw.avatar.activity.adapter;

import android.widget.CompoundButton;

final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GroupListAdapter owner;
	final int location;
	GroupCheckListener(GroupListAdapter owner, int location) {
		this.owner = owner;
		this.location = location;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.checked[location] = isChecked;
		
	}
}
