/*
 * Cinema summary with name, id, address, position, score, hours, district and phone; JMTimeCinema
 * copies all of these in its constructor.
 */
package iw.avatar.model.json.mtime;

import iw.avatar.model.json.JsonModel;

public class JBaseCinema implements JsonModel {
	private static final long serialVersionUID = 1L;
	public String cinema_name;
	public int cinema_id;
	public String address;
	public double longitude;
	public double latitude;
	public double score;
	public String business_hour;
	public String district;
	public String tel;
	public JBaseCinema() {
	}
	
}
