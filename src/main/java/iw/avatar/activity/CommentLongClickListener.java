package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class CommentLongClickListener implements AdapterView.OnItemLongClickListener
{
  final MyCommentsActivity activity;

  CommentLongClickListener(MyCommentsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Stores the row for the context menu. Returning false lets the menu open.
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectedPosition = position;
    return false;
  }
}
