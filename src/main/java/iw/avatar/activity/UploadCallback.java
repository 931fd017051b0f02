package iw.avatar.activity;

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
    if (AppState.loadProfile(this.activity) != null)
      AppState.loadProfile(this.activity).incrementFeedCount();
    this.activity.finish();
  }
}
