package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  final MessageBox box;

  MessageItemLongClickListener(MessageBox box)
  {
    this.box = box;
  }

  /**
   * Stores the row for the context menu. Returning false lets the menu open.
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.box.selectedPosition = position;
    return false;
  }
}
