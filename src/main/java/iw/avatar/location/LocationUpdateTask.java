/*
 * Runs once on its own thread: reads the operator and phone type from the monitor's
 * TelephonyManager, builds a position request from at most one cell plus the monitor's Wi-Fi
 * results, sends it and passes the parsed Location to the monitor's listener. Any failure,
 * including an operator code that is not a number, is logged and the listener is not called.
 */
package iw.avatar.location;

import android.content.Context;
import android.telephony.TelephonyManager;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.location.google.LocationRequestEntity;
import iw.avatar.log.AvatarLog;
import iw.avatar.model.json.ApiJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server where the phone is from the cell and Wi-Fi access points LocationMonitor holds,
 * and hands the answer to the monitor's listener.
 */
public final class LocationUpdateTask extends Thread {
   private final LocationMonitor monitor;
   private final Context context;

   public LocationUpdateTask(LocationMonitor monitor, Context context) {
      this.monitor = monitor;
      this.context = context;
   }

   @Override
   public final void run() {
      try {
         TelephonyManager telephony = monitor.telephonyManager;
         String operator = telephony.getNetworkOperator();
         int mcc = 0, mnc = 0;
         // The operator string is the three-digit country code followed by the network code, e.g.
         // "31026" gives mcc 310 and mnc 26; a string of three characters or fewer leaves both at
         // 0.
         if (operator != null && operator.length() > 3) {
            mcc = Integer.parseInt(operator.substring(0, 3));
            mnc = Integer.parseInt(operator.substring(3));
         }
         List cells = new ArrayList();
         // A GSM cell takes precedence; a CDMA cell's network id and base station id fill the same
         // two slots.
         if (monitor.gsmCell != null)
            cells.add(LocationRequestEntity.cellAt(monitor.gsmCell.lac, monitor.gsmCell.cid));
         else if (monitor.cdmaCell != null)
            cells.add(LocationRequestEntity.cellAt(monitor.cdmaCell.networkId, monitor.cdmaCell.baseStationId));
         String radio = telephony.getPhoneType() == LocationMonitor.cdmaPhoneType ? "cdma" : "gsm";
         String where = LocationRequestEntity.toJson(telephony.getNetworkOperatorName(), radio, mcc, mnc,
               cells, monitor.wifiResults).toString();
         Location location = (Location) ApiJsonParser.parseResponse(ApiEndpoint.QueryPosition,
               ApiRequests.queryPosition(context, where));
         if (monitor.locationListener != null)
            monitor.locationListener.onLocationChanged(location);
      } catch (Exception e) {
         AvatarLog.logException(e);
      }
   }
}
