/*
 * Sends a chat message to one or more recipients in a background task, then records a local copy
 * of each sent message. The constructor captures the own user id from the stored profile.
 * doRequest posts the text and recipient ids, then parses an array of new message ids. For each id
 * it builds an outgoing ChatMessage, inserts it into the message database and adds it to the app
 * state.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.database.MessageDao;
import app.avatar.model.ChatMessage;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.Date;

public final class CreateMessageTask extends ActionTask {

    private String text;
    private int userId;
    private ArrayList recipientIds;

    public CreateMessageTask(BaseActivity context, String text, int recipientId) {
        // The single-recipient constructor delegates with an empty list and then adds the one id,
        // giving a one-element recipient list.
        this(context, text, new ArrayList());
        recipientIds.add(Integer.valueOf(recipientId));
    }

    public CreateMessageTask(BaseActivity context, String text,
            ArrayList recipientIds) {
        super(context);
        this.text = text;
        this.recipientIds = recipientIds;
        UserProfile profile = AppState.loadProfile(context);
        userId = profile.getUserId();
        setShowProgessDialog(true);
    }

    private Object doRequest() {
        String jsonString = ApiRequests.createMessage(mContext, recipientIds,
                text);
        try {
            int ids[] = (int[]) ApiJsonParser.parseResponse(
                    ApiEndpoint.CreateMessage, jsonString);
            // ids[i] is paired with recipientIds.get(i), so the reply's ids follow recipient
            // order; an ids array longer than the list throws, and the generic catch turns that
            // into -1.
            for (int i = 0, count = ids.length; i < count; i++) {
                int recipientId = ((Integer) recipientIds.get(i)).intValue();
                UserProfile profile = AppState.findProfileById(recipientId);
                String displayName = "";
                String imageUrl = "";
                String sex = "";
                // A recipient with no cached profile gets empty name, image and sex strings.
                if (profile != null) {
                    displayName = profile.getDisplayName();
                    imageUrl = profile.getImageUrl();
                    sex = profile.getSex().getLabel();
                }
                ChatMessage msg = new ChatMessage(ids[i], true, recipientId,
                        displayName, imageUrl, sex, text, new Date(), true);
                MessageDao.getInstance(mContext).insert(msg);
                AppState.addEntry(msg);
            }
            return 1;
        } catch (ServerException e) {
            return e;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
