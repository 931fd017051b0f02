/*
 * Watches the box's adapter data: an empty thread list shows a fixed text popup, except while
 * messages are being retrieved; otherwise the popup is dismissed.
 */
package iw.avatar.activity;

import android.database.DataSetObserver;

final class MessageBoxEmptyObserver extends DataSetObserver
{
  final MessageBox box;

  MessageBoxEmptyObserver(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onChanged()
  {
    // While a fetch is running, an empty list dismisses the popup instead of showing the empty
    // text.
    if ((this.box.threads.size() == 0) && (!MessageBox.isRetrieving(this.box)))
      this.box.showTextPopup("暂无消息");
    else
      this.box.dismissTextPopup();
  }
}
