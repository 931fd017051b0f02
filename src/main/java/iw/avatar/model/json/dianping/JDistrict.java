/*
 * A district inside a JArea, with a map position and an integer weight.
 */
package iw.avatar.model.json.dianping;

import iw.avatar.model.json.JsonModel;

public class JDistrict implements JsonModel {
	private static final long serialVersionUID = 1L;
	public String name;
	public int id;
	public double longitude;
	public double latitude;
	public int weight;
	public JDistrict() {
	}
	
}
