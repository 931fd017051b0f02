/*
 * Holds a location area code and a cell id for one cell, read through getters.
 */
package iw.avatar.location.google;

public final class CellPosition {
	
	int lac;
	int cid;
	
	public CellPosition(int lac) {
		this.lac = lac;
	}
	
	public final int getLac() {
	   return lac;
   }
	
	public final int getCid() {
	   return cid;
   }
	
}
