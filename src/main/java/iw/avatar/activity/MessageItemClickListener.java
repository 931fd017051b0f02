/*
 * Opens the MessageView screen for the tapped thread, passing the thread's last message id as the
 * extra_opposite_id extra.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.MessageThread;

final class MessageItemClickListener implements AdapterView.OnItemClickListener
{
  final MessageBox box;

  MessageItemClickListener(MessageBox box)
  {
    this.box = box;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes box.threads directly, so the list must show the threads in the same order,
    // with no header rows before them.
    MessageThread thread = (MessageThread)this.box.threads.get(position);
    Intent intent = new Intent(this.box, MessageView.class);
    intent.putExtra("extra_opposite_id", thread.getLastMessageId());
    this.box.startActivity(intent);
  }
}
