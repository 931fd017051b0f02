/*
 * Runs on each data change. With no items and loadMoreController disabled, it hides the footer (8
 * is View.GONE) and shows the no-comments popup. Otherwise it shows the footer (0 is View.VISIBLE)
 * and dismisses the popup.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;

final class CommentsEmptyObserver extends DataSetObserver
{
  final MyCommentsActivity activity;

  CommentsEmptyObserver(MyCommentsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onChanged()
  {
    if ((this.activity.items.size() == 0) && (!this.activity.loadMoreController.isEnabled()))
    {
      this.activity.loadMoreController.setVisibility(8);
      this.activity.showTextPopup("暂无评论");
    }
    else
    {
      this.activity.loadMoreController.setVisibility(0);
      this.activity.dismissTextPopup();
    }
  }
}
