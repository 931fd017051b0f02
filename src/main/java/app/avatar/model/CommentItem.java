/*
 * Wraps a JComment and formats its creation time once, at construction. The comment's optional
 * profile and sub-profile become UserProfile objects that are registered with AppState. The
 * profile getters return null, or 0 for the user id, when the comment had no profile.
 */
package app.avatar.model;

import iw.avatar.model.json.JComment;
import iw.avatar.util.AppState;

public class CommentItem {
    private JComment comment;
    private UserProfile profile;
    private UserProfile subProfile;
    private String createTimeText;

    public CommentItem(JComment jComment) {
        this.comment = jComment;
        createTimeText = FormatUtils.formatRelativeTime(jComment.ctime);

        if (jComment.profile != null) {
            // Each profile that is present is both kept here and passed to AppState.saveProfile;
            // an absent one leaves its field null.
            profile = new UserProfile(jComment.profile);
            AppState.saveProfile(profile);
        }

        if (jComment.sub_profile != null) {
            subProfile = new UserProfile(jComment.sub_profile);
            AppState.saveProfile(subProfile);
        }
    }

    public final UserProfile getProfile() {
        return profile;
    }

    public final void setProfile(UserProfile userProfile) {
        this.profile = userProfile;
    }

    public final String getId() {
        return comment._id;
    }

    public final UserProfile getSubProfile() {
        return subProfile;
    }

    public final String getText() {
        return comment.comment;
    }

    public final String getCreateTimeText() {
        return createTimeText;
    }

    public final String getProfileName() {
        return profile == null ? null : profile.getDisplayName();
    }

    public final int getProfileAppType() {
        // Returns the profile's user id, or 0 when there is no profile.
        return profile == null ? 0 : profile.getUserId();
    }

    public final String getProfileUrl() {
        return profile == null ? null : profile.getImageUrl();
    }

    @Override
    public boolean equals(Object object) {
        // Two comments are equal when they are of the same class and share the _id string.
        return object.getClass() != this.getClass() ? false :
                    (((CommentItem )object).comment._id.equals(comment._id));
    }
}
