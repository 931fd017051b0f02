package iw.avatar.location;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

/**
 * One Wi-Fi access point seen by the phone: its BSSID and signal level in dBm.
 */
public final class WifiAccessPoint {
   final String bssid;
   final int level;

   public WifiAccessPoint(ScanResult result) {
      this(result.BSSID, result.level);
   }

   public WifiAccessPoint(WifiInfo info) {
      this(info == null ? null : info.getBSSID(), info == null ? 0 : info.getRssi());
   }

   private WifiAccessPoint(String bssid, int level) {
      this.bssid = bssid;
      this.level = level;
   }

   /**
    * No BSSID, or the all-zero one a phone reports when it is not connected, is not a usable
    * access point.
    */
   public final boolean isValid() {
      return bssid != null && bssid.length() > 0 && !bssid.equals("00:00:00:00:00:00");
   }

   public final String getBssid() {
      return bssid;
   }

   public final int getLevel() {
      return level;
   }
}
