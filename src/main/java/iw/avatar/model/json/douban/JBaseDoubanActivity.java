/*
 * Base Douban event model with id, type, name, small poster, address and start and end times;
 * JDoubanActivity extends and copies it.
 */
package iw.avatar.model.json.douban;

import iw.avatar.model.json.JMActivity;

import java.util.Date;

public class JBaseDoubanActivity extends JMActivity {
	private static final long serialVersionUID = 1L;
	public int event_id;
	public String event_type;
	public String event_name;
	public String sposter_url;
	public String address;
	public Date starttime;
	public Date endtime;
	public JBaseDoubanActivity() {
	}
	
}
