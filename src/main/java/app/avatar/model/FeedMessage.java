/*
 * Parses a JSON string for its feed_id and message; on any parse failure, fields not yet read stay
 * null.
 */
package app.avatar.model;

import org.json.JSONObject;

public final class FeedMessage {

	private String json;
	private String feedId;
	private String message;
	
	public FeedMessage(String json) {
		this.json = json;
		try {
			JSONObject jo = new JSONObject(this.json);
			feedId = jo.getString("feed_id");
			message = jo.getString("message");
		} catch (Exception e) {
		}
	}
	
	public final String getFeedId() {
		return feedId;
	}
	
	public final String getMessage() {
		return message;
	}

}
