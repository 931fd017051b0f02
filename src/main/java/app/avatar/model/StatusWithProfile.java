/*
 * A StatusItem paired with a UserProfile, to which the profile getters forward, including the
 * avatar bitmap load.
 */
package app.avatar.model;

import android.content.Context;
import android.graphics.Bitmap;

import iw.avatar.model.json.JStatus;

public final class StatusWithProfile extends StatusItem {

    public StatusWithProfile(JStatus jStatus, UserProfile userProfile) {
        super(jStatus);
        this.profile = userProfile;
    }

    public final Bitmap loadProfileImage(Context context) {
        return this.profile.getAvatarBitmap(context);
    }

    public final int getProfileCount() {
        // Returns the profile's user id.
        return profile.getUserId();
    }

    public final String getProfileName() {
        return profile.getDisplayName();
    }

    public final String getProfileText() {
        // Returns the profile's image URL.
        return profile.getImageUrl();
    }

    public final UserProfile getProfile() {
        return profile;
    }

    private UserProfile profile;
}
