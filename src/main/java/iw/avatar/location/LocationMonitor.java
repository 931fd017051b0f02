/*
 * Tracks the device's serving cell and nearby Wi-Fi access points through one process-wide
 * instance, so that later location lookups can read them from its fields. startLocating must run
 * first. It fetches the telephony service, subscribes a CellLocationListener to cell changes, and
 * registers Wi-Fi scan and network-state receivers, replacing any earlier subscriptions. Those
 * callbacks share updateInterval and lastUpdateTime to limit how often a LocationUpdateTask
 * starts, and updateCellLocation refreshes gsmCell or cdmaCell on each cell change. shutdown
 * removes the subscriptions and drops the instance.
 */
package iw.avatar.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationListener;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import iw.avatar.log.AvatarLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class LocationMonitor {
   
   /**
    * Cap on how many scan results WifiScanReceiver keeps after sorting them by signal level.
    */
   static int maxScanResults = 5;
   
   private static LocationMonitor instance;
   
   Context context;   
   
   /**
    * Minimum milliseconds between two updates started by the listeners; it starts at 60000 and
    * startLocating raises it to 120000.
    */
   long updateInterval = 60000;
   /**
    * Epoch milliseconds of the last started update. It is 0 until the first one, so the first
    * event passes the interval check.
    */
   long lastUpdateTime;
   private PhoneStateListener cellListener;
   
   private BroadcastReceiver wifiScanReceiver;
   private BroadcastReceiver wifiStateReceiver;
   
   LocationListener locationListener;
   
   TelephonyManager telephonyManager;
   /**
    * Access points read by location lookups. startLocating puts the connected one first, and each
    * scan replaces the whole list.
    */
   List wifiResults;
   GsmCellInfo gsmCell;
   CdmaCellInfo cdmaCell;
   
   public static int cdmaPhoneType = 2; //TelephonyManager.PHONE_TYPE_CDMA
   
   //current bssid hooked
   String bssid;
   
   //reads an int getter of the cell location through reflection
   private static int invokeCellInt(Class clazz, String methodName, CellLocation cell)
   throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {      
      // Calls the named no-argument getter and converts its result through its string form; a
      // missing method or a non-numeric result throws.
      return Integer.valueOf(clazz.getMethod(methodName).invoke(cell).toString());
   }
   
   private LocationMonitor(Context ctx) {
      // The application context outlives any single activity, which matters because the instance
      // is held in a static field.
      context = ctx.getApplicationContext();
   }
   
   public static LocationMonitor getInstance(Context ctx) {
      // Only the first caller's context is used; later calls return the same instance until
      // shutdown clears it.
      if (instance == null) {
         instance = new LocationMonitor(ctx);
      }
      return instance;
   }
   
   public static void shutdown() {
      if (instance != null) {
         instance.stopListening();
         instance = null;
      }
   }
   
   /**
    * gets the Neighboring lac, getLac was added in api level 4
    */
   static int getNeighboringLac(NeighboringCellInfo neighboringInfo) {
      // SDK holds the release level as a string. Parsing it lets the method skip the reflective
      // call on levels 3 and below.
      int apiLevel = Integer.valueOf(android.os.Build.VERSION.SDK);
      if (apiLevel > 3) {
         try {
            Method getLac = NeighboringCellInfo.class.getMethod("getLac", (java.lang.Class[])null);
            return ((Integer)getLac.invoke(neighboringInfo)).intValue();
         } catch (Exception e) {
            
         }
      }
      // 0 is returned both for old levels and for any reflection failure.
      return 0; //not resolved
   }
      
   private void stopListening() {
      if (cellListener != null) {
         // LISTEN_NONE removes every subscription this listener holds with the telephony service.
         telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_NONE);
         cellListener = null;
      }
      // Each unregister has its own try, so a failure on the scan receiver still lets the state
      // receiver be removed.
      try {
         if (wifiScanReceiver != null) {
            context.unregisterReceiver(wifiScanReceiver);
            wifiScanReceiver = null;
         }
      } catch(Exception ex) {
         AvatarLog.logException(ex);
      }
      try {
         if (wifiStateReceiver != null) {
            context.unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
         }
      } catch(Exception ex) {
         AvatarLog.logException(ex);
      }
   }
   
   /**
    * Returns true only when the cell id (GSM) or base station id (CDMA) differs from the stored
    * one, or nothing was stored yet. It needs telephonyManager from startLocating. A null cell or
    * another phone type returns false; a failure is logged and the flag set so far is returned.
    */
   final boolean updateCellLocation() {      
      boolean isHooked = false;
      CellLocation cellLocation = telephonyManager.getCellLocation();
      if (cellLocation == null) {
         return false;
      }
      
      try {
      
         if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            GsmCellLocation gsm = (GsmCellLocation)cellLocation;
                        
            if (gsmCell == null || gsmCell.cid != gsm.getCid()) {
               isHooked = true;
            }
            
            // A new object replaces the old one each time, so the lac is refreshed even when the
            // cid is unchanged and isHooked stays false.
            gsmCell = new GsmCellInfo(this);
            gsmCell.cid = gsm.getCid();
            gsmCell.lac = gsm.getLac();
                        
         } else if (telephonyManager.getPhoneType() == cdmaPhoneType) {
            // Loaded by name; if the class is absent, Class.forName throws and the catch below
            // logs it.
            Class cdmaClass = Class.forName("android.telephony.cdma.CdmaCellLocation");
            int baseStation = invokeCellInt(cdmaClass, "getBaseStationId", cellLocation);
                        
            if (cdmaCell == null || cdmaCell.baseStationId != baseStation) {
               isHooked = true;
            }
            
            cdmaCell = new CdmaCellInfo(this);
            cdmaCell.baseStationId = baseStation;            
            // If either later getter fails, isHooked may already be true and is still returned,
            // while cdmaCell holds only the base station id.
            cdmaCell.networkId = invokeCellInt(cdmaClass, "getNetworkId", cellLocation);
            cdmaCell.systemId = invokeCellInt(cdmaClass, "getSystemId", cellLocation);
         }
         
      } catch(Exception ex) {
         AvatarLog.logException(ex);
         
      }      
      return isHooked;      
   }
   
   /**
    * Clears earlier subscriptions first, so repeated calls never register receivers twice. A
    * failure during setup is logged and leaves the later steps undone.
    */
   public final void startLocating(LocationListener listener) {      
      this.locationListener = listener;
      updateInterval = 120 * 1000;
            
      try {
         stopListening();
         
         //handle cell location
         telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);         
         cellListener = new CellLocationListener(this);
         telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_CELL_LOCATION);
         
         //wifi
         WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
         // The list is created before the receivers that clear and fill it are registered.
         wifiResults = new ArrayList();         
         
         //we check for the current connected bssid
         WifiAccessPoint ctbssid = new WifiAccessPoint(wifiManager.getConnectionInfo());
         // Only a valid connection is added, and the next scan result clears this entry along with
         // the rest.
         if (ctbssid.isValid()) {
            //the connected access point goes first in the list
            wifiResults.add(ctbssid);
         }      
         
         wifiScanReceiver = new WifiScanReceiver(this, wifiManager);
         context.registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
         
         wifiStateReceiver = new WifiStateReceiver(this);         
         context.registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));              
         
      } catch(Exception ex) {
         AvatarLog.logException(ex);
      }
   }
}
