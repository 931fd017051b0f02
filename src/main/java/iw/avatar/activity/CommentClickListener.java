package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class CommentClickListener implements AdapterView.OnItemClickListener
{
  final MyCommentsActivity activity;

  CommentClickListener(MyCommentsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * A tap opens the same context menu as a long press on the row.
   */
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectedPosition = position;
    this.activity.listview.performLongClick();
  }
}
