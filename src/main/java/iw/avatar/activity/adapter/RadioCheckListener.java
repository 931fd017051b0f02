/*
 * Enforces a single choice among the option adapter's radio buttons and records the chosen row in
 * the adapter's shared selection. When a button becomes checked, every other tracked button is
 * unchecked. The selection then gets the row's account image and URL, or nulls when the row has no
 * account.
 */
package iw.avatar.activity.adapter;

import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.avatar.model.SnsAccount;

final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener{
	// Fields
	final RadioOptionAdapter adapter;
	final int position;
	
	// Constructors
	RadioCheckListener(RadioOptionAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	

	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public final void onCheckedChanged(CompoundButton button,boolean isChecked) {
		// Unchecking events are ignored, including those raised by the loop below.
		if(isChecked){
			for(Object obj: adapter.radioButtons){
				RadioButton radio = (RadioButton)obj;
				if(!radio.equals(button)){
					radio.setChecked(false);
				}else{
					radio.setChecked(true);
				}
			}
			// A null item is the trailing row with no account, so the selection is cleared.
			SnsAccount item = ((SnsAccount)adapter.getItem(position));
			if (item != null) {
				adapter.selected.setBitmap(item.loadImage(adapter.context));
				adapter.selected.setKey(item.getImageUrl());
			} else {
				adapter.selected.setBitmap((Bitmap) null);
				adapter.selected.setKey((String) null);
			}
		}
	}

}
