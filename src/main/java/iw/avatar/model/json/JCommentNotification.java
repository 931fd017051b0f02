/*
 * Comment notification that adds a command string and a read flag defaulting to FLAG_READED.
 */
package iw.avatar.model.json;

public class JCommentNotification extends JComment {
	public static final int FLAG_NEW = 0;
	public static final int FLAG_READED = 1;
	public String command;
	public int flag = FLAG_READED;
}
