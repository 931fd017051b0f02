/*
 * Longitude and latitude pair, used as the location of a status.
 */
package iw.avatar.model.json;

public class JLoc implements JsonModel {
	public double lng;// 经度
	public double lat; // 纬度
}
