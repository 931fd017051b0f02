/*
 * Holds a name and avatar URL for each bound network; getImgUrl and getName pick the right pair
 * for a given SnsType.
 */
package iw.avatar.model.json;

import iw.avatar.model.enums.SnsType;

public class JSNSProfile implements JsonModel {
	@Optional
	public String rr_name; //	人人网用户名
	@Optional
	public String rr_img_url;//	人人网用户头像
	@Optional
	public String kx_name;//	开心网用户名
	@Optional
	public String kx_img_url;//	开心网用户头像	
	@Optional
	public String sn_name;//	新浪微博用户名
	@Optional
	public String sn_img_url;//	新浪微博用户头像
	
	public String getImgUrl(SnsType snsType) {
		String url = null;
		// Only sn, kx and rr have fields, so qq returns null; a null snsType throws
		// NullPointerException at the switch.
		switch (snsType) {
			case sn: {
				url = sn_img_url; 
			}
			break;
			case kx : {
				url = kx_img_url;
			}
			break;
			case rr: {
				url = rr_img_url;
			}
			break;
		}
		return url;
	}
	
	/**
	 * Uses the same mapping as getImgUrl but returns the name.
	 */
	public String getName(SnsType snsType) {
		String name = null;
		switch (snsType) {
			case sn: {
				name = sn_name; 
			}
			break;
			case kx : {
				name = kx_name;
			}
			break;
			case rr: {
				name = rr_name;
			}
			break;
		}
		return name;
	}
}
