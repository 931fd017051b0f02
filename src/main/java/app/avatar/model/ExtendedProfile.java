/*
 * Extends the user profile wrapper with an optional status item, whose description is exposed as a
 * summary string.
 */
package app.avatar.model;

import iw.avatar.model.json.JBaseProfile;

public final class ExtendedProfile extends UserProfile {
	
	private StatusItem detail;
	
	public ExtendedProfile(JBaseProfile profile, StatusItem detail) {
		super(profile);
		this.detail = detail;
	}

	/**
	 * A null detail yields an empty string rather than null.
	 */
	public final String getDetailSummary() {
		return detail == null ? "" : detail.getDescription();
	}
}
