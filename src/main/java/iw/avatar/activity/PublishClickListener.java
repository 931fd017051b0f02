/*
 * Publishes the typed status: if the activity's content check passes, it builds an ActivityEntry
 * and starts ShareFeedTask, whose success goes to the activity's imageCallback.
 */
package iw.avatar.activity;

import android.view.View;

import app.avatar.model.ActivityEntry;
import iw.avatar.task.ShareFeedTask;

final class PublishClickListener
  implements View.OnClickListener
{
  final StatusUploadActivity activity;

  PublishClickListener(StatusUploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    String content = this.activity.contentInput.getText().toString();
    if (!this.activity.checkContent(content))
      return;
    // Without an image the path is empty; without a picture adapter, four unchecked flags are
    // sent, since a new boolean array is all false.
    ActivityEntry entry = new ActivityEntry(content, this.activity.hasImage ? StatusUploadActivity.imagePath : "",
        this.activity.pictureAdapter != null ? this.activity.pictureAdapter.getCheckedStates() : new boolean[4]);
    // The task is kept on the activity as uploader, then given its handler before it starts.
    this.activity.uploader = new ShareFeedTask(this.activity, entry);
    this.activity.uploader.setOnExecuteSuccessHandler(this.activity.imageCallback);
    this.activity.uploader.execute(new Void[0]);
  }
}
