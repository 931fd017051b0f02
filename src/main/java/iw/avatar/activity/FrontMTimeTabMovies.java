/*
 * Shows the movie list for one time range passed in the intent, and opens a detail screen when a
 * row is tapped. The list is a cached list from AppState, and onCreate fetches it before
 * super.onCreate runs, so both category and items are already set during the base class's own
 * creation. The adapter and the item taps read that same list. When the list is empty in onStart,
 * a MovieListTask is started for the category, with MTimeMoviesRefresh as its success handler;
 * otherwise the cached rows are shown as they are.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import iw.avatar.R;
import iw.avatar.activity.adapter.MovieListAdapter;
import iw.avatar.util.AppState;
import app.avatar.model.MTimeItem;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.TimeRange;
import iw.avatar.api.DeviceUtil;
import iw.avatar.task.ActionTask;
import iw.avatar.task.MovieListTask;
import iw.avatar.widget.CustomToast;

import java.util.List;

public class FrontMTimeTabMovies
  extends FrontBaseActivity
  implements AdapterView.OnItemClickListener
{
  BaseAdapter adapter;
  private TimeRange category;
  private List items;
  private ActionTask task;

  @Override
  protected final ContentSource getSection()
  {
    return ContentSource.MTime;
  }

  protected int getLayout()
  {
    return R.layout.list_refresh;
  }

  protected void initElement()
  {
    super.initElement();
    this.adapter = new MovieListAdapter(this, this.items);
    this.listview.setAdapter(this.adapter);
    this.listview.setOnItemClickListener(this);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    this.category = ((TimeRange)getIntent().getSerializableExtra("extra_category"));
    // The list is shared through AppState per time range, so anything that fills it elsewhere also
    // shows up here.
    this.items = AppState.getCacheForTimeRange(this.category);
    super.onCreate(savedInstanceState);
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    // The position is used as a direct index into items, so this relies on the adapter listing
    // items in the same order with no extra rows.
    MTimeItem item = (MTimeItem)this.items.get(position);
    Intent i = new Intent(this, SlideMTimeActivity.class);
    // The key is built from the item and the category's code, and the same category is passed on
    // so the next screen knows which range it came from.
    i.putExtra("extra_maid", item.createKey(this.category.getCode()));
    i.putExtra("extra_category", this.category);
    startActivity(i);
  }

  protected void onRestart()
  {
    super.onRestart();
    // The shared list may have changed while the activity was stopped, so the adapter is told to
    // redraw.
    this.adapter.notifyDataSetChanged();
  }

  protected void onStart()
  {
    super.onStart();
    // Only an empty cache triggers a fetch; a non-empty list is never refreshed here.
    if (this.items.size() == 0)
      if (DeviceUtil.isNetworkAvailable(this))
      {
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        this.task = new MovieListTask(this, this.category);
        this.task.setOnExecuteSuccessHandler(new MTimeMoviesRefresh(this));
        this.task.execute(new Void[0]);
      }
      else
      {
        // With no network the list stays empty, so the next onStart tries the fetch again.
        CustomToast.makeText(this, R.string.currently_not_available).show();
      }
  }
}
