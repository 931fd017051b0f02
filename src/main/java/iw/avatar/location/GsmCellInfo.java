/*
 * Holds the GSM location area code and cell id that LocationMonitor records for the serving cell.
 */
package iw.avatar.location;

public final class GsmCellInfo {
   
   public int lac;
   public int cid;
   
   final LocationMonitor locationMonitor;
      
   public GsmCellInfo(LocationMonitor locationMonitor) {
      this.locationMonitor = locationMonitor;
   }
   
}
