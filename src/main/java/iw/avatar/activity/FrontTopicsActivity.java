/*
 * Lists topics from the review list shared in AppState, with paging handled by a
 * LoadMoreController. The controller is given the ListView, the adapter and the list together,
 * plus an adapter factory and a click listener. onCreate builds it from listView, so initElement
 * must have set that field first. reload() starts over from the first page, and it runs both at
 * creation and when a started activity returns RESULT_OK.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import iw.avatar.R;
import iw.avatar.activity.adapter.AvatarListAdapter;
import iw.avatar.util.AppState;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.widget.LoadMoreController;

import java.util.List;

public class FrontTopicsActivity extends FrontBaseActivity
{
  private BaseAdapter adapter;
  private ListView listView;
  private LoadMoreController loadMoreController;
  List topics;

  private void reload()
  {
    // Clearing before the load makes the first page replace the old rows rather than being
    // appended after them.
    this.loadMoreController.clear();
    this.loadMoreController.performLoadMore();
  }

  @Override
  protected final ContentSource getSection()
  {
    // Null means this screen is tied to no content source.
    return null;
  }

  protected int getLayout()
  {
    return R.layout.topics_list;
  }

  protected void initElement()
  {
    super.initElement();
    this.listView = ((ListView)findViewById(R.id.listview));
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK; any other result code leaves the list as it is.
    if (resultCode == -1)
      reload();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.topics = AppState.getReviewList();
    this.adapter = new AvatarListAdapter(this, this.topics);
    this.loadMoreController = new LoadMoreController(this.listView, this.adapter, this.topics);
    this.loadMoreController.setAdapterFactory(new TopicsAdapterFactory(this));
    this.loadMoreController.setItemClickListener(new TopicClickListener(this));
    reload();
  }

  protected void onRestart()
  {
    this.adapter.notifyDataSetChanged();
    super.onRestart();
  }
}
