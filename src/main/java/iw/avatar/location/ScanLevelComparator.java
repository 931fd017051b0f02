/*
 * Orders scan results by signal level, strongest first, so WifiScanReceiver can keep the top
 * entries.
 */
package iw.avatar.location;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanLevelComparator implements Comparator {
   
   final WifiScanReceiver receiver;
   
   ScanLevelComparator(WifiScanReceiver receiver) {
      this.receiver = receiver;
   }
   
   @Override
   public final int compare(Object o1, Object o2) {
      ScanResult f = (ScanResult)o1;
      ScanResult s = (ScanResult)o2;
      // With levels -40 and -70, this gives -70 - (-40) = -30, so -40 sorts first.
      return s.level - f.level;
   }
}
