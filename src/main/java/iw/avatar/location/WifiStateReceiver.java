/*
 * Reacts to Wi-Fi network-state broadcasts by recording the connected access point. When that
 * access point changes, it starts a LocationUpdateTask, using the same interval check as the cell
 * listener.
 */
package iw.avatar.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import iw.avatar.activity.BaseActivity;

final class WifiStateReceiver extends BroadcastReceiver {
   
   final LocationMonitor monitor;
   
   WifiStateReceiver(LocationMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public final void onReceive(Context arg0, Intent intent) {
      // The extra is absent while not connected, so disconnections are ignored and the stored
      // bssid is kept.
      String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
      if (bssid != null) {
         if (!bssid.equals(monitor.bssid)) {
            //we have a new connection, we change the current bssid hook
            monitor.bssid = bssid;
            
            //we can send the new hook
            long elapsed = System.currentTimeMillis() - monitor.lastUpdateTime;
            BaseActivity.isAppShowing();
            // The new bssid is stored even when the interval blocks the update, so reconnecting to
            // it later starts none.
            if (elapsed >= monitor.updateInterval) {            
               monitor.lastUpdateTime = System.currentTimeMillis();
               new LocationUpdateTask(monitor, monitor.context).start();
            }
         }         
      }      
   }   
}
