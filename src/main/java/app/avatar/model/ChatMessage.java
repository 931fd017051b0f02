/*
 * Wraps a JSimpleMessage, the stored form of one chat message, and exposes its fields through
 * getters. The constructor also resolves the other party's gender and fetches a profile from
 * AppState, which later loads the avatar. Read state lives in the wrapped flag field, and the
 * relative time text is computed once and cached.
 */
package app.avatar.model;

import android.content.Context;
import android.graphics.Bitmap;

import iw.avatar.model.enums.Gender;
import iw.avatar.model.json.JSimpleMessage;
import iw.avatar.util.AppState;

import java.util.Date;

public final class ChatMessage {

    private UserProfile avatarLoader;
    private String cachedDate;

    private Gender oppositeSex;

    private JSimpleMessage jsonMessage;

    public ChatMessage(int id, boolean direct, int oppositeId,
                                String oppositeSex, String oppositeName,
                                String oppositeImageUrl, String text, Date time, boolean read) {
        // The booleans become the 1/0 ints the JSON form uses; time comes before text in the
        // JSimpleMessage argument order, unlike this constructor's own order.
        this(new JSimpleMessage(id, direct ? 1 : 0, oppositeId, oppositeSex,
                oppositeName, oppositeImageUrl, time, text, read ? 1 : 0));
    }

    public ChatMessage(JSimpleMessage jSimpleMessage) {
        this.jsonMessage = jSimpleMessage;

        this.oppositeSex = Gender.fromLabel(jsonMessage.opposite_sex);
        // jsonMessage and oppositeSex are assigned first, so the profile lookup that receives this
        // can already read them.
        this.avatarLoader = AppState.getOrCreateProfile(this);
    }

    public int getId() {
        return jsonMessage.id;
    }

    public Bitmap loadAvatar(Context context) {
        return avatarLoader.getAvatarBitmap(context);
    }

    public String getOppositeName() {
        return jsonMessage.opposite_name;
    }

    public String getOppositeImageUrl() {
        return jsonMessage.opposite_image_url;
    }

    public Gender getOppositeSex() {
        return oppositeSex;
    }

    public String getText() {
        return jsonMessage.message;
    }

    public Date getTime() {
        return jsonMessage.time;
    }

    public String getFormattedTime() {
        if (cachedDate == null) {
            // Computed on the first call only; later calls return the same text even as the
            // relative time grows stale.
            cachedDate = FormatUtils.formatRelativeTime(jsonMessage.time);
        }

        return cachedDate;
    }

    public boolean isRead() {
        // A message with direct set counts as read whatever its flag; any other message is read
        // only when the flag is 1, which markRead sets.
        return isDirect() || jsonMessage.flag == 1;
    }

    public void markRead() {
        jsonMessage.flag = 1;
    }

    public int getOppositeId() {
        return jsonMessage.opposite_id;
    }

    public boolean isDirect() {
        return jsonMessage.direct == 1;
    }

    @Override
    public boolean equals(Object arg0) {
        // Equal only to an object of exactly this class with the same message id; all other fields
        // are ignored.
        return arg0.getClass() == this.getClass()
                && this.jsonMessage.id == ((ChatMessage) arg0).jsonMessage.id;
    }
}
