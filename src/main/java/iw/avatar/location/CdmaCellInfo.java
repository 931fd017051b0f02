/*
 * Holds the CDMA network, system and base station ids that LocationMonitor records for the serving
 * cell.
 */
package iw.avatar.location;

public final class CdmaCellInfo {
   public int networkId;
   public int systemId;
   public int baseStationId;

   final LocationMonitor locationMonitor;
      
   public CdmaCellInfo(LocationMonitor locationMonitor) {
      this.locationMonitor = locationMonitor;
   }
   
}
