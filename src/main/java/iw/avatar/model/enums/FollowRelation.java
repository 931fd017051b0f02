/*
 * Maps numeric follow codes to follow-relation constants; the codes -1 to 2 match the relationship
 * values noted on JBaseProfile.
 */
package iw.avatar.model.enums;

public enum FollowRelation {
	None(-1),
	IFollowHim(0),
	HeFollowMe(1),
	MutualFollow(2);
	FollowRelation(int code) {
		this.code = code;
	}
	
	public static FollowRelation fromCode(int code) {
		FollowRelation f;
		switch (code) {
		case 0: f = IFollowHim; break;
		case 1: f = HeFollowMe; break;
		case 2: f = MutualFollow; break;
		// Any code other than 0, 1 or 2, including -1, gives None.
		default: f = None;
		}
		return f;
	}
	
	private int code;
}
