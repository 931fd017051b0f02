/*
 * After a status upload succeeds, bumps the stored own profile's feed count, then closes the
 * upload screen.
 */
package iw.avatar.activity;

import app.avatar.model.UserProfile;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;

final class UploadCallback
  implements Callback
{
  final StatusUploadActivity activity;

  UploadCallback(StatusUploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    UserProfile me = AppState.loadProfile(this.activity);
    // With no stored profile the count is skipped, but the screen still closes.
    if (me != null)
      me.incrementFeedCount();
    this.activity.finish();
  }
}
