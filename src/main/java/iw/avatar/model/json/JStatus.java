/*
 * JSON model of a user status post with its content, picture, creation and last times, comment
 * count and location.
 */
package iw.avatar.model.json;

import java.util.Date;

public class JStatus implements JsonModel {
	public String _id;       
	public int aid = 0;      //	功能ID
	public String atype;     //	内容类型
	public String thumbnail_pic; //	图片
	public String desc;          //	内容
	public String url;
	public Date ctime;           //	状态信息建立时间
	@Optional
	public int comment_count;    //	评论数量
	public Date lasttime;
	public JLoc loc;      //	位置
}
