package iw.avatar.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

/**
 * Replaces monitor.wifiResults with the strongest valid access points from each finished scan.
 */
final class WifiScanReceiver extends BroadcastReceiver
{
   final LocationMonitor monitor;
   final WifiManager wifiManager;
   
   WifiScanReceiver(LocationMonitor monitor, WifiManager wifiManager) {
      this.monitor = monitor;
      this.wifiManager = wifiManager;
   }
   
   @Override
   public final void onReceive(Context arg0, Intent arg1) {
      
      // On null, the previous results are kept.
      List<ScanResult> scanResults = wifiManager.getScanResults();
      if (scanResults != null) {         
         //we first sort the array decending, odering it by level
         Collections.sort(scanResults, new ScanLevelComparator(this));         
         
         //we clean the last scan.
         monitor.wifiResults.clear();
         
         //we now keep only the strongest (up to maxScanResults) valid access points
         int max = Math.min(scanResults.size(), LocationMonitor.maxScanResults);
         // Invalid entries among the first max are skipped, not replaced: 8 results with the 2nd
         // invalid keep 4.
         for(int i = 0; i < max; i++) {
            WifiAccessPoint scan = new WifiAccessPoint(scanResults.get(i));
            if (scan.isValid()) {
               monitor.wifiResults.add(scan);
            }
         }
      }
                 
   }
}
