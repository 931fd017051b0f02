/*
 * Keeps the search activity's location history list and search button in step with the location
 * field after each edit.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LocationTextWatcher implements TextWatcher {
	// Fields
	final  DianpingSearchActivity activity;
	
	// Constructors
	LocationTextWatcher(DianpingSearchActivity activity){
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// This runs once per edit with the whole current text, so the history is filtered by the
		// full string and not only the changed range.
		activity.locationHistoryAdapter.search(s.toString());
		// The button state is refreshed after filtering on every change, including when the field
		// becomes empty.
		activity.updateSearchButtonState();
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public final void beforeTextChanged(CharSequence s,int start,int before,int after) {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public final void onTextChanged(CharSequence s,int start,int before,int count) {
	}

}
