/*
 * Applies the choice made in the profile editor's avatar dialog. If the selected entry already has
 * a bitmap, it is shown and its key is stored at once. Otherwise the system content picker opens
 * so an image can come from the device.
 */
package iw.avatar.activity;

import android.content.DialogInterface;
import android.content.Intent;

import app.avatar.model.CachedImage;

final class AvatarPickClickListener implements DialogInterface.OnClickListener {
	// Fields
	final  EditProfileActivity activity;
	
	// Constructors
	AvatarPickClickListener(EditProfileActivity activity){
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog,int which) {
		CachedImage selected = activity.headAdapter.getSelected();
		// With no bitmap there is nothing to show, so the image is requested from any source that
		// can open image content.
		if(selected.getBitmap()!=null){
			activity.headImage.setImageBitmap(selected.getBitmap());
			activity.headUrl = selected.getKey();
			activity.updateHeadPreview();
		}else{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// The chosen image comes back to the activity's onActivityResult under request code 1.
			activity.startActivityForResult(Intent.createChooser(intent, "Choose image"),
					1);
		}
	}
}
