/*
 * Bulk-delete screen over the same thread list as the message box. The delete button passes the
 * adapter's selected threads to a DeleteMessagesTask, and MessageDeleteFinish runs when that task
 * succeeds. The cancel button just finishes the activity.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.GroupListAdapter;
import iw.avatar.util.AppState;
import iw.avatar.task.ActionTask;
import iw.avatar.task.DeleteMessagesTask;

import java.util.List;

public class MessageDelete extends BaseActivity
  implements View.OnClickListener
{
  private GroupListAdapter adapter;
  private Button cancelButton;
  private Button deleteButton;
  private ListView listView;
  private List threads;

  protected int getLayout()
  {
    return R.layout.message_delete;
  }

  protected void initElement()
  {
    super.initElement();
    this.listView = ((ListView)findViewById(R.id.listview));
    // action1 is the delete button and action2 is cancel; onClick tells them apart by object
    // identity.
    this.deleteButton = ((Button)findViewById(R.id.action1_btn));
    this.cancelButton = ((Button)findViewById(R.id.action2_btn));
    this.cancelButton.setOnClickListener(this);
    this.deleteButton.setOnClickListener(this);
  }

  public void onClick(View v)
  {
    super.onClick(v);
    if (v == this.cancelButton)
      finish();
    else if (v == this.deleteButton)
    {
      // An empty selection is still passed to the task as it is.
      List selected = this.adapter.getSelected();
      ActionTask provider = new DeleteMessagesTask(this, selected);
      provider.setOnExecuteSuccessHandler(new MessageDeleteFinish(this));
      provider.execute(new Void[0]);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Built over AppState.getGroups(), the same source MessageBox lists.
    this.threads = AppState.getGroups();
    this.adapter = new GroupListAdapter(this, this.threads);
    this.listView.setAdapter(this.adapter);
  }
}
