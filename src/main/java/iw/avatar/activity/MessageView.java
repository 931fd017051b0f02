/*
 * Conversation screen for the thread found with the extra_opposite_id extra. The messages are
 * shown through ConversationAdapter, scrolled to the last one. New text is sent with a
 * CreateMessageTask, and the context menu can delete a message or open the other user's profile.
 * New-message notifications start a MessageRetrieveTask when none is active. onPause interrupts it
 * and marks the thread read, both in the DAO and in the message objects. The context menu code
 * reads selectedPosition as an index into the thread.
 */
package iw.avatar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.ConversationAdapter;
import iw.avatar.util.AppState;
import iw.avatar.database.MessageDao;
import app.avatar.model.ChatMessage;
import app.avatar.model.MessageThread;
import iw.avatar.sync.MessageRetrieveTask;
import iw.avatar.task.CreateMessageTask;
import iw.avatar.widget.CustomToast;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

import java.util.Iterator;

public class MessageView extends BaseActivity
{
  BaseAdapter adapter;
  ListView listView;
  EditText contentEdit;
  private int oppositeId;
  private Button sendButton;
  int selectedPosition = -1;
  private MessageRetrieveTask syncTask;
  MessageThread thread;

  protected int getLayout()
  {
    return R.layout.message_main;
  }

  protected void initElement()
  {
    super.initElement();
    this.listView = ((ListView)findViewById(R.id.listview));
    this.sendButton = ((Button)findViewById(R.id.action1_btn));
    this.contentEdit = ((EditText)findViewById(R.id.comment_edit));
  }

  public void onClick(View v)
  {
    super.onClick(v);
    if (v == this.sendButton)
    {
      String content = this.contentEdit.getText().toString();
      // Lengths count UTF-16 chars, and only 2 to 300 inclusive pass: 1 char is rejected, 300 is
      // sent and 301 is rejected.
      if (content.length() < 2)
      {
        CustomToast.makeText(this, "内容不能少于2个字").show();
      }
      else if (content.length() > 300)
      {
        CustomToast.makeText(this, "内容不能多于200字").show();
      }
      else
      {
        CreateMessageTask task = new CreateMessageTask(this, content, this.oppositeId);
        // Result code 1 maps to the success toast text and -1 to the failure text;
        // MessageViewRefresh runs only on success.
        task.setResultMessage(Integer.valueOf(1), "发送成功");
        task.setResultMessage(Integer.valueOf(-1), "发送失败，请稍候再试");
        task.setOnExecuteSuccessHandler(new MessageViewRefresh(this));
        task.execute(new Void[0]);
      }
    }
  }

  public boolean onContextItemSelected(MenuItem item)
  {
    Intent intent = null;
    switch (item.getItemId())
    {
    case 10:
      showDialog(3);
      break;
    case 11:
      int position = this.selectedPosition;
      // selectedPosition is used as an index into the thread, so it must already point at a valid
      // row.
      ChatMessage message = (ChatMessage)this.thread.get(position);
      // The profile intent is built only for messages where isDirect() is false, the same test
      // that decides whether onCreateContextMenu offers this item.
      if (!message.isDirect())
      {
        intent = new Intent(this, FriendsProfileActivity.class);
        intent.putExtra("extra_user_id", message.getOppositeId());
      }
      startActivity(intent);
      break;
    }
    return super.onContextItemSelected(item);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    setActionReceiverEnable(true);
    super.onCreate(savedInstanceState);
    this.oppositeId = getIntent().getIntExtra("extra_opposite_id", 0);
    // If no thread has this id, finish() is called and the rest of the setup is skipped, leaving
    // adapter null, which onRestart checks for.
    this.thread = AppState.findGroupById(this.oppositeId);
    if (this.thread == null)
      finish();
    else
    {
      this.adapter = new ConversationAdapter(this, this.thread);
      this.listView.setAdapter(this.adapter);
      // Selects the last row so the newest message is shown; with 5 messages this is row 4.
      this.listView.setSelection(this.adapter.getCount() - 1);
      this.listView.invalidate();
      this.listView.setOnItemLongClickListener(new MessageItemLongPressListener(this));
      registerForContextMenu(this.listView);
      this.sendButton.setOnClickListener(this);
    }
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle("信息操作");
    menu.setHeaderIcon(getResources().getDrawable(R.drawable.ic_dialog_menu_generic));
    menu.add(0, 10, 0, "删除消息");
    // The profile item is offered only for messages that are not direct.
    if (!((ChatMessage)this.thread.get(this.selectedPosition)).isDirect())
      menu.add(0, 11, 0, "查看好友资料");
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog;
    switch (id)
    {
    // Id 3 matches showDialog(3) in onContextItemSelected.
    case 3:
      BaseAlertDialog dialog2 = new BaseAlertDialog(this);
      dialog = dialog2;
      dialog2.setTitle("删除");
      dialog2.setIcon(android.R.drawable.ic_dialog_alert);
      dialog2.setMessage("是否删除此条信息？");
      dialog2.addConfirmButton(new MessageDeleteConfirmListener(this));
      dialog2.addCancelButton(new MessageDialogCancelListener(this));
      break;
    default:
      dialog = super.onCreateDialog(id);
    }
    return dialog;
  }

  protected void onNewMessageAndComment()
  {
    super.onNewMessageAndComment();
    if (AppState.getUnreadCount() == 0)
      return;
    // A second sync is not started while one is still active.
    if ((this.syncTask == null) || (!this.syncTask.isActive()))
    {
      this.syncTask = new MessageRetrieveTask(this);
      this.syncTask.setSuccessCallback(new MessageViewScrollRefresh(this));
      this.syncTask.start();
    }
  }

  protected void onPause()
  {
    if (this.syncTask != null)
    {
      this.syncTask.interrupt();
    }
    if (this.thread != null)
    {
      // The unread ids are read before the loop below changes the in-memory read flags.
      MessageDao.getInstance(this).markRead(this.thread.getUnreadIds());
      Iterator it = this.thread.iterator();
      while (it.hasNext())
      {
        ChatMessage m = (ChatMessage)it.next();
        if (!m.isRead())
          m.markRead();
      }
    }
    super.onPause();
  }

  protected void onRestart()
  {
    super.onRestart();
    // adapter is null when onCreate finished early because the thread was missing.
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }
}
