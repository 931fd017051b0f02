/*
 * Makes one button toggle the status image: with an image attached, a click removes it; otherwise
 * it opens a chooser for any openable image.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;

final class InsertImageClickListener
  implements View.OnClickListener
{
  final StatusUploadActivity activity;

  InsertImageClickListener(StatusUploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.hasImage)
    {
      this.activity.clearImage();
      return;
    }
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    // Request code 1 is what the activity's onActivityResult receives along with the picked image.
    this.activity.startActivityForResult(Intent.createChooser(intent, "Choose image"), 1);
  }
}
