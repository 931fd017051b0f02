/*
 * Unlinks a social-network account from the own account in a background task with a progress
 * dialog. The qq type is handled entirely on the device by blanking its stored name and token
 * keys, with no request. Every other type sends a removal request and updates the cached account
 * only if the server replies true. Returns 1 on success, -1 on a false reply, or the
 * ServerException.
 */
package iw.avatar.task;

import iw.avatar.activity.BaseActivity;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.enums.SnsType;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;

public final class RemoveSnsAccountTask extends ActionTask {

    private SnsType snsType;

    public RemoveSnsAccountTask(BaseActivity context, SnsType type) {
        super(context);
        snsType = type;
        setShowProgessDialog(true);
    }

    private Object doRequest() {
        if (snsType == SnsType.qq) {
            // QQ credentials are kept locally only
            PropertyManager.putEmptyString(mContext, "pre_key_qq_name");
            PropertyManager.putEmptyString(mContext, "pre_key_qq_token");
            PropertyManager.putEmptyString(mContext, "pre_key_qq_token_secket");
            AppState.getMyAccount(mContext).removeAccount(snsType);
            return 1;
        } else {
            String jsonString = ApiRequests.removeSnsAccount(mContext,
                    snsType.toString());
            try {
                // The parsed reply is cast to Boolean, so this endpoint's parser result must be a
                // Boolean.
                boolean removed = ((Boolean) ApiJsonParser.parseResponse(
                        ApiEndpoint.RemoveSNSAccount, jsonString))
                        .booleanValue();
                if (removed) {
                    AppState.getMyAccount(mContext).removeAccount(snsType);
                    return 1;
                }
                return -1;
            } catch (ServerException e) {
                return e;
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doRequest();
    }
}
