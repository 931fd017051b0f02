package iw.avatar.activity;

import android.view.View;
import android.widget.AdapterView;

final class MessageItemLongPressListener implements AdapterView.OnItemLongClickListener
{
  final MessageView view;

  MessageItemLongPressListener(MessageView view)
  {
    this.view = view;
  }

  /**
   * Stores the row for the context menu. Returning false lets the menu open.
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
  {
    this.view.selectedPosition = position;
    return false;
  }
}
