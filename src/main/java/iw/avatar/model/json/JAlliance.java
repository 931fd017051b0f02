/*
 * JSON model holding one alliance entry's image, display name and link.
 */
package iw.avatar.model.json;

public class JAlliance implements JsonModel {
	public String image_url; // 图片地址
	public String display_name;// 联运名称
	public String url;// 联运地址
}
