/*
 * Click listener that opens ShareToSNS with the current maidRef under "extra_maid" and then
 * dismisses the menu dialog.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;

final class ShareSnsClickListener
  implements View.OnClickListener
{
  final SlideBaseMActivity activity;

  ShareSnsClickListener(SlideBaseMActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, ShareToSNS.class);
    localIntent.putExtra("extra_maid", this.activity.maidRef);
    this.activity.startActivity(localIntent);
    // dismiss runs after startActivity, so the menu closes once the share screen has been
    // requested.
    this.activity.menuDialog.dismiss();
  }
}
