/*
 * Item-click listener that opens StatusActivity for the tapped status, passing its id under
 * "extra_status_id".
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.StatusWithProfile;

final class SomeoneItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StatusSomeoneActivity activity;

  SomeoneItemClickListener(StatusSomeoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
  {
    // Positions map straight to statuses with no header offset. A null list, or a position at or
    // past the end, does nothing.
    if ((this.activity.statuses != null) && (position < this.activity.statuses.size()))
    {
      Intent intent = new Intent(this.activity, StatusActivity.class);
      intent.putExtra("extra_status_id", ((StatusWithProfile)this.activity.statuses.get(position)).getId());
      this.activity.startActivity(intent);
    }
  }
}
