/*
 * Opens the tapped topic's link in CustomActivity, passing it under CustomActivity.EXTRA_URL.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.TopicItem;
import iw.avatar.activity.custom.CustomActivity;

final class TopicClickListener
  implements AdapterView.OnItemClickListener
{
  final FrontTopicsActivity activity;

  TopicClickListener(FrontTopicsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Any position outside topics is ignored, so get never throws IndexOutOfBoundsException here.
    if (position < 0 || position >= this.activity.topics.size())
      return;
    Intent intent = new Intent(this.activity, CustomActivity.class);
    intent.putExtra(CustomActivity.EXTRA_URL, ((TopicItem)this.activity.topics.get(position)).getLink());
    this.activity.startActivity(intent);
  }
}
