package iw.avatar.activity;

import iw.avatar.task.AsyncTaskBase;
import iw.avatar.util.AppState;

/**
 * Reads the stored own profile off the UI thread, so the feedback screen finds it loaded when the
 * message is sent.
 */
final class ProfileLoadTask extends AsyncTaskBase
{
  public ProfileLoadTask(FeedBackActivity feedback, BaseActivity activity)
  {
    super(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return AppState.loadProfile(this.mContext);
  }
}
