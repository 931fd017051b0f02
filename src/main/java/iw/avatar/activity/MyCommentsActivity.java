/*
 * Paged list of comment notifications for the signed-in user, built on AppState.getEntryList()
 * through UserListAdapter and a LoadMoreController. With no stored profile the activity finishes
 * at once. A pending extra count clears the cached list, and the first page loads only when the
 * list is empty and the profile reports comments. The context menu offers reply, view the user and
 * view the original status for the row at selectedPosition, and opening the menu marks an unread
 * row read.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.UserListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.CommentNotificationItem;
import app.avatar.model.UserProfile;
import iw.avatar.widget.LoadMoreController;

import java.util.List;

public class MyCommentsActivity extends BaseActivity
{
  private BaseAdapter adapter;
  List items;
  private UserProfile profile;
  LoadMoreController loadMoreController;
  int selectedPosition;

  protected int getLayout()
  {
    return R.layout.simple_list;
  }

  protected void initElement()
  {
    super.initElement();
    // Sets the inherited listview field, which onCreate passes to the LoadMoreController.
    this.listview = ((ListView)findViewById(R.id.listview));
    this.tvTitle.setText("我的评论");
  }

  public void onAttachedToWindow()
  {
    this.adapter.notifyDataSetChanged();
  }

  public boolean onContextItemSelected(MenuItem item)
  {
    boolean consumed;
    Intent intent;
    // The row is read before the switch, so even ids that fall through to the default case need a
    // valid selectedPosition.
    CommentNotificationItem item2 = (CommentNotificationItem)this.items.get(this.selectedPosition);
    switch (item.getItemId())
    {
    case 10:
      intent = new Intent(this, StatusActivity.class);
      intent.putExtra("extra_status_id", item2.getCommand().getFeedId());
      startActivity(intent);
      consumed = true;
      break;
    case 11:
      intent = new Intent(this, FriendsProfileActivity.class);
      intent.putExtra("extra_user_id", item2.getProfileAppType());
      startActivity(intent);
      consumed = true;
      break;
    case 12:
      intent = new Intent(this, StatusCommentActivity.class);
      intent.putExtra("extra_status_id", item2.getCommand().getFeedId());
      intent.putExtra("extra_comment_id", item2.getId());
      // Type 2 is passed along with the status and comment ids.
      intent.putExtra("extra_type", 2);
      startActivity(intent);
      consumed = true;
      break;
    default:
      consumed = super.onContextItemSelected(item);
      break;
    }
    return consumed;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.profile = AppState.loadProfile(this);
    if (this.profile == null)
    {
      finish();
      // The early return is needed because the steps below read profile.getCommentCount().
      return;
    }
    this.items = AppState.getEntryList();
    this.adapter = new UserListAdapter(this, this.items);
    this.adapter.registerDataSetObserver(new CommentsEmptyObserver(this));
    this.loadMoreController = new LoadMoreController(this.listview, this.adapter, this.items);
    this.loadMoreController.setAdapterFactory(new CommentsAdapterFactory(this));
    this.loadMoreController.triggerFooter();
    this.loadMoreController.setItemLongClickListener(new CommentLongClickListener(this));
    this.loadMoreController.setItemClickListener(new CommentClickListener(this));
    registerForContextMenu(this.listview);
    // A positive extra count drops the cached rows, and the count is then reset to 0. With 3 extra
    // and 10 cached rows, the list is emptied, the count becomes 0, and the check below loads a
    // fresh page.
    if (AppState.getExtraCount() > 0)
      this.items.clear();
    AppState.setExtraCount(0);
    // A profile with zero comments makes no request, and the list stays empty.
    if ((this.items.size() == 0) && (this.profile.getCommentCount() > 0))
      this.loadMoreController.performLoadMore();
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    // selectedPosition is an int field that starts at 0, so with an empty list it is out of range
    // and no menu is built.
    if ((this.selectedPosition < 0) || (this.selectedPosition >= this.items.size()))
      return;
    CommentNotificationItem item2 = (CommentNotificationItem)this.items.get(this.selectedPosition);
    if (item2.isUnread())
    {
      // The row is marked read when the menu opens, before the user picks an action.
      item2.markRead();
      this.adapter.notifyDataSetChanged();
    }
    menu.setHeaderTitle("评论操作");
    menu.setHeaderIcon(getResources().getDrawable(R.drawable.ic_dialog_menu_generic));
    menu.add(0, 12, 0, "回复评论");
    menu.add(0, 11, 0, "查看用户详情");
    menu.add(0, 10, 0, "查看原动态");
    super.onCreateContextMenu(menu, v, menuInfo);
  }

  protected void onDestroy()
  {
    // The text popup is dismissed before the base class tears the activity down.
    dismissTextPopup();
    super.onDestroy();
  }
}
