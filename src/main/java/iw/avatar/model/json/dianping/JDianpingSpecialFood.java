/*
 * A shop's special dish: id, name, picture and thumbnail, listed in JDianpinActivity.special_food.
 */
package iw.avatar.model.json.dianping;

import iw.avatar.model.json.JsonModel;

public class JDianpingSpecialFood implements JsonModel {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String pic;
	public String thumbnail;
	public JDianpingSpecialFood() {
	}
	
}
