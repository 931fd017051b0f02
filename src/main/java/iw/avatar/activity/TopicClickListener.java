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
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramInt < 0 || paramInt >= this.activity.topics.size())
      return;
    Intent localIntent = new Intent(this.activity, CustomActivity.class);
    localIntent.putExtra(CustomActivity.EXTRA_URL, ((TopicItem)this.activity.topics.get(paramInt)).getLink());
    this.activity.startActivity(localIntent);
  }
}
