package iw.avatar.activity;

import android.widget.ScrollView;

import iw.avatar.R;
import com.solsalio.data.AppListListener;

/**
 * Told when the recommended-app list has loaded for the More tab. Without a list no banner is
 * shown, so the room kept for it below the rows is given back.
 */
final class ShareResultListener implements AppListListener
{
  final MoreActivity activity;

  ShareResultListener(MoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onListLoaded(int status)
  {
    if (status != 1)
    {
      ScrollView scroll = (ScrollView) this.activity.findViewById(R.id.more_scroll);
      scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), 0);
    }
  }
}
