package iw.avatar.model.json;

/**
 * relationship starts at -1, the FollowRelation.None code, when it is absent.
 */
public class JBaseProfile extends JBasicProfile {
	public String image_url;	//	图片
	@Optional
	public int in_black_list;
	public String sex;
	@Optional
	public int relationship = -1;	//	-1:无关系;  0:我关注他; 1:他关注我; 2:互相关注
}
