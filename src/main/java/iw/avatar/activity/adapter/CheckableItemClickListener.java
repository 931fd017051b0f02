/*
 * Toggles a row's check mark on tap and mirrors the new state into the adapter's selection list.
 */
package iw.avatar.activity.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import app.avatar.model.ProfileKey;

final class CheckableItemClickListener implements View.OnClickListener {

	final CheckedTextView view;
	final CheckableItemAdapter outer;
	final ProfileKey item;
	
	CheckableItemClickListener(CheckableItemAdapter outer, CheckedTextView view, ProfileKey item) {
		this.outer = outer;
		this.view = view;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		view.toggle();

		boolean checked = view.isChecked();

		// Adds only when checked and absent, and removes only when unchecked and present, so a tap
		// never adds a second copy.
		boolean selected = outer.selected.contains(item);

		if (checked && !selected)
			outer.selected.add(item);

		if (!checked && selected)
			outer.selected.remove(item);
	}

}
