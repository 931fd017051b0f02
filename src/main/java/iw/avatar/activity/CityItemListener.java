/*
 * Opens the URL of the alliance picked from a dialog list through IntentHelper.openUrl. The item
 * index which also indexes alliances, so that list must follow the order of the dialog items.
 */
package iw.avatar.activity;

import android.content.DialogInterface;

import iw.avatar.property.AllianceInfo;
import iw.avatar.util.IntentHelper;

import java.util.List;

final class CityItemListener
  implements DialogInterface.OnClickListener
{
  final BottomTabHost host;
  private final List alliances;

  CityItemListener(BottomTabHost host, List alliances)
  {
    this.host = host;
    this.alliances = alliances;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AllianceInfo alliance = (AllianceInfo) this.alliances.get(which);
    IntentHelper.openUrl(this.host, alliance.getUrl());
  }
}
