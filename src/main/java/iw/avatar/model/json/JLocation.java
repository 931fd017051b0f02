/*
 * Latitude and longitude pair kept as a separate JSON model.
 */
package iw.avatar.model.json;

public class JLocation implements JsonModel {
	public double latitude;
	public double longitude;

}
