/*
 * Lists message threads from AppState.getGroups(). A context menu opens a thread, deletes it or
 * shows the friend's profile, and the options menu offers bulk deletion and a full sync. At
 * creation a RetrieveMessagesTask runs only when there are unread messages or the message DAO is
 * not loaded yet. Its success callback is the same MessageBoxAdapterRefresh that the manual sync
 * uses. New-message notifications start a MessageRetrieveTask only when neither that sync nor the
 * first retrieval is running, and onPause interrupts it. The context menu handlers and
 * deleteSelectedThread read selectedPosition.
 */
package iw.avatar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.FriendGroupAdapter;
import iw.avatar.util.Callback;
import iw.avatar.util.AppState;
import iw.avatar.database.MessageDao;
import app.avatar.model.MessageThread;
import iw.avatar.sync.MessageRetrieveTask;
import iw.avatar.task.DeleteMessagesTask;
import iw.avatar.task.RetrieveMessagesTask;
import iw.avatar.widget.dialog.item.BaseAlertDialog;

import java.util.List;

public class MessageBox extends BaseActivity
{
  BaseAdapter adapter;
  ListView listView;
  private Callback successCallback;
  private MessageRetrieveTask syncTask = null;
  List threads;
  RetrieveMessagesTask retrieveTask;
  /**
   * -1 means no row is chosen, so this must be set to a valid index before the context menu or
   * deletion reads it, because List.get(-1) throws.
   */
  int selectedPosition = -1;

  // true while the initial message retrieval is still running
  static boolean isRetrieving(MessageBox box)
  {
    // A task that is still pending or already finished counts as not retrieving.
    return (box.retrieveTask != null) && (box.retrieveTask.getStatus() == AsyncTask.Status.RUNNING);
  }

  // deletes the whole thread at the selected position
  static void deleteSelectedThread(MessageBox box)
  {
    MessageThread thread = (MessageThread)box.threads.get(box.selectedPosition);
    // The thread object itself is given to the delete task, and MessageBoxDeleteFinish runs only
    // if the task succeeds.
    new DeleteMessagesTask(box, thread).setOnExecuteSuccessHandler(new MessageBoxDeleteFinish(box)).execute(new Void[0]);
  }

  protected int getLayout()
  {
    return R.layout.message_box;
  }

  protected void initElement()
  {
    super.initElement();
    this.listView = ((ListView)findViewById(R.id.listview));
  }

  public void onAttachedToWindow()
  {
    // Redrawn whenever the window attaches, so changes to the shared thread list show up.
    this.adapter.notifyDataSetChanged();
  }

  public boolean onContextItemSelected(MenuItem item)
  {
    MessageThread thread;
    switch (item.getItemId())
    {
    case 12:
      // Replays a tap on the selected row through the list's own item click listener, so viewing a
      // thread behaves exactly like tapping it.
      this.listView.performItemClick(null, this.selectedPosition, 0L);
      break;
    case 13:
      // Dialog 10 is the delete confirmation built in onCreateDialog.
      showDialog(10);
      break;
    case 14:
      thread = (MessageThread)this.threads.get(this.selectedPosition);
      Intent intent = new Intent(this, FriendsProfileActivity.class);
      intent.putExtra("extra_user_id", thread.getLastMessageId());
      startActivity(intent);
    }
    // The base class is still called after a case is handled, and its result is returned.
    return super.onContextItemSelected(item);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // Set before super.onCreate so the flag is already in place while the base class runs its
    // creation.
    setActionReceiverEnable(true);
    super.onCreate(savedInstanceState);
    this.threads = AppState.getGroups();
    this.adapter = new FriendGroupAdapter(this, this.threads);
    this.adapter.registerDataSetObserver(new MessageBoxEmptyObserver(this));
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new MessageItemClickListener(this));
    registerForContextMenu(this.listView);
    this.listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
    this.successCallback = new MessageBoxAdapterRefresh(this);
    // When nothing is unread and the DAO is loaded, the list is shown from the cache with no
    // request.
    if ((AppState.hasUnread()) || (!MessageDao.getInstance(this).isLoaded()))
    {
      this.retrieveTask = new RetrieveMessagesTask(this);
      this.retrieveTask.setOnExecuteSuccessHandler(this.successCallback);
      this.retrieveTask.setOnExecuteFailHander(new MessageBoxRefreshCallback(this));
      this.retrieveTask.execute(new Void[0]);
    }
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle("信息操作");
    menu.setHeaderIcon(getResources().getDrawable(R.drawable.ic_dialog_menu_generic));
    // Item ids 12, 13 and 14 must match the cases in onContextItemSelected.
    menu.add(0, 12, 0, "查看会话");
    menu.add(0, 13, 0, "删除会话");
    menu.add(0, 14, 0, "查看好友资料");
  }

  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog;
    switch (id)
    {
    // showDialog builds a managed dialog only the first time, so these listeners are created once
    // for each activity instance.
    case 10:
      BaseAlertDialog dialog2 = new BaseAlertDialog(this);
      dialog = dialog2;
      dialog2.setTitle("删除");
      dialog2.setIcon(android.R.drawable.ic_dialog_alert);
      dialog2.setMessage("是否删除整个会话？");
      dialog2.addConfirmButton(new MessageBoxDeleteConfirmListener(this));
      dialog2.addCancelButton(new CancelDialogListener(this));
      break;
    default:
      dialog = super.onCreateDialog(id);
    }
    return dialog;
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    // These option ids, 10 and 11, are handled in onMenuItemSelected and are separate from the
    // context menu and dialog ids that use the same numbers.
    menu.add(0, 10, 0, R.string.delete).setIcon(android.R.drawable.ic_menu_delete);
    menu.add(0, 11, 0, R.string.message_sync).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onMenuItemSelected(int featureId, MenuItem item)
  {
    switch (item.getItemId())
    {
    case 10:
      startActivity(new Intent(this, MessageDelete.class));
      break;
    case 11:
      // The task is created here but not executed; it goes to the confirm button's listener, so it
      // starts only from the user's answer.
      RetrieveMessagesTask refreshTask = new RetrieveMessagesTask(this, true);
      refreshTask.setOnExecuteSuccessHandler(this.successCallback);
      BaseAlertDialog confirmDialog = new BaseAlertDialog(this);
      confirmDialog.setTitle(R.string.remind);
      confirmDialog.setMessage(getString(R.string.message_sync_alert));
      confirmDialog.addConfirmButton(new SendMessageConfirmListener(this, refreshTask));
      confirmDialog.addCancelButton(new NoOpDialogListener(this));
      confirmDialog.show();
    }
    return super.onMenuItemSelected(featureId, item);
  }

  protected void onNewMessageAndComment()
  {
    super.onNewMessageAndComment();
    // With zero unread there is nothing to fetch.
    if (AppState.getUnreadCount() == 0)
      return;
    if ((this.syncTask == null) || (!this.syncTask.isActive()))
    {
      boolean canRun;
      // Same test as isRetrieving: a sync must not start while the first retrieval is still
      // running.
      if ((this.retrieveTask == null) || (this.retrieveTask.getStatus() != AsyncTask.Status.RUNNING))
        canRun = true;
      else
        canRun = false;
      if (canRun)
      {
        this.syncTask = new MessageRetrieveTask(this);
        this.syncTask.setSuccessCallback(new MessageBoxListRefresh(this));
        this.syncTask.start();
      }
    }
  }

  protected void onPause()
  {
    if (this.syncTask != null)
    {
      // The sync is stopped while the screen is not in front; the reference is kept, so the next
      // notification checks isActive before it starts another.
      this.syncTask.interrupt();
    }
    super.onPause();
  }

  protected void onRestart()
  {
    super.onRestart();
    this.adapter.notifyDataSetChanged();
  }
}
