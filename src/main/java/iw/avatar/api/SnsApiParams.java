/*
 * Builds request fields for the SNS service. It adds the device key as a separate "key" form
 * field, and logs an error when the endpoint's base URL matches neither of the two expected SNS
 * addresses.
 */
package iw.avatar.api;

import android.content.Context;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

public final class SnsApiParams extends ApiParams {

    public SnsApiParams(Context context, ApiEndpoint apiType) {
        super(context, apiType);
        addParam("key", HttpManager.getDeviceKey(context));
        String baseUrl = apiType.getBaseUrl();
        if ((!baseUrl.equals("http://service.example/avatarsns/snsapi"))
                && (!baseUrl.equals("http://service.example/avatarsns/api"))) {
            AvatarLog.error(LogCategory.HTTPMANAGER,
                    ("Error: " + apiType.getEndpoint()));
        }
    }

}
