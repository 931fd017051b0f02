/*
 * Links a social-network account to the signed-in user in a background task with a progress
 * dialog. doRequest sends the id, token and type name, and parses the response as an SnsAccount.
 * It stores that account on the cached own account and returns 1, or returns the ServerException
 * raised while parsing.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.SnsAccount;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.SnsType;
import iw.avatar.util.AppState;

public final class AddSnsAccountTask extends ActionTask {

    private String snsId;
    private String snsToken;
    private SnsType snsType;

    public AddSnsAccountTask(BaseActivity context, String id, String token,
            SnsType type) {
        super(context);
        snsId = id;
        snsToken = token;
        snsType = type;
        setShowProgessDialog(true);
    }

    private Object doRequest() {
        // The type is sent in its toString form.
        String jsonString = ApiRequests.addSnsAccount(mContext, snsId,
                snsToken, snsType.toString());
        try {
            SnsAccount snsAccount = (SnsAccount) ApiJsonParser.parseResponse(
                    ApiEndpoint.AddSNSAccount, jsonString);
            AppState.getMyAccount(mContext).setAccount(snsAccount);
            return 1;
        } catch (ServerException e) {
            return e;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
