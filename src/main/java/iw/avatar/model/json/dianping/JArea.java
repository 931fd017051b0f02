/*
 * Names an area by id and name and holds the JDistrict entries inside it.
 */
package iw.avatar.model.json.dianping;

import iw.avatar.model.json.JsonModel;

public class JArea implements JsonModel {
	private static final long serialVersionUID = 1L;
	public String name;
	public int id;
	public JDistrict[] districts;
	public JArea() {
	}
	
}
