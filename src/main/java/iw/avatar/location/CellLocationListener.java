package iw.avatar.location;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

import iw.avatar.activity.BaseActivity;

/**
 * Forwards cell changes to the monitor, throttled by updateInterval.
 */
final class CellLocationListener extends PhoneStateListener {
   
   final LocationMonitor monitor;
   
   CellLocationListener(LocationMonitor monitor) {
      this.monitor = monitor;
   }

   /**
    * When the cell changes, starts a location update if the update interval has passed.
    */
   @Override
   public final void onCellLocationChanged(CellLocation location) {                  
      // This also records the new cell, so it runs on every callback even when the interval skips
      // the update.
      if (monitor.updateCellLocation()) {
         //we only update if the update interval is exceded
         long elapsed = System.currentTimeMillis() - monitor.lastUpdateTime;
         BaseActivity.isAppShowing();
         if (elapsed >= monitor.updateInterval) {            
            // Set before the task starts, so changes arriving while it runs are throttled too.
            monitor.lastUpdateTime = System.currentTimeMillis();
            new LocationUpdateTask(monitor, monitor.context).start();
         }
      }            
   }
   
}
