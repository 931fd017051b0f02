package iw.avatar.model.json;

/**
 * Topic teaser: image, link and intro, all as strings.
 */
public  class JTopic implements JsonModel {
	public String image_url;//	图片
	public String link;//	链接
	public String intro;//	话题介绍
}
