/*
 * Builds request fields for the matrix service. It adds the device id and subscriber id to the
 * JSON, and logs an error naming the endpoint when the endpoint's base URL is not the one this
 * class expects.
 */
package iw.avatar.api;

import android.content.Context;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.util.AppState;

public final class MatrixApiParams extends ApiParams {

    public MatrixApiParams(Context context, ApiEndpoint apiType) {
        super(context, apiType);
        put("imei", AppState.getDeviceId(context));
        put("imsi", AppState.getSubscriberId(context));
        if (!apiType.getBaseUrl().equals("http://service.example/matrix/avatar")) {
            AvatarLog.error(LogCategory.HTTPMANAGER,
                    ("Error: " + apiType.getEndpoint()));
        }
    }

}
