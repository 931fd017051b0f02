/*
 * Item-click listener for a StatusBaseActivity list whose row 0 is not a status. It opens
 * StatusActivity for the tapped status by id.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.avatar.model.StatusWithProfile;

final class StatusItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final StatusBaseActivity activity;

  StatusItemClickListener2(StatusBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
  {
    // Only positions 1 through size pass. With 3 statuses, position 3 opens statuses.get(2), while
    // positions 0 and 4 do nothing.
    if ((this.activity.statuses != null) && (position < 1 + this.activity.statuses.size()) && (position > 0) && (position <= this.activity.statuses.size()))
    {
      Intent intent = new Intent(this.activity, StatusActivity.class);
      intent.putExtra("extra_status_id", ((StatusWithProfile)this.activity.statuses.get(position - 1)).getId());
      this.activity.startActivity(intent);
    }
  }
}
