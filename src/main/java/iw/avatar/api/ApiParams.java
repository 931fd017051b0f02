/*
 * Collects the fields of one API request as a list of form name/value pairs, plus a JSON object
 * that build() turns into a single "param" pair. The constructor puts the "api" pair at index 0
 * and seeds the JSON with version, app name and channel. Subclasses and callers then add more JSON
 * values through put() and its helpers, or top-level pairs through addParam(). HttpManager calls
 * build(), posts the list as a form, and uses isCompressed() to decide whether to decompress the
 * reply.
 */
package iw.avatar.api;

import android.content.Context;

import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.AppInfo;
import iw.avatar.util.AppState;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raw list holds BasicNameValuePair elements, so it can be passed straight to a form entity.
 */
abstract class ApiParams extends ArrayList {
    /**
     * Values gathered here reach the server only as the one "param" field that build() serializes.
     */
    protected JSONObject params;
    protected ApiEndpoint apiType;
    protected Context context;

    public ApiParams(Context context, ApiEndpoint apiType) {
        this.context = context;
        params = new JSONObject();
        this.apiType = apiType;
        // This runs before anything else is added, so the "api" pair sits at index 0, and
        // toString() skips it.
        addParam("api", apiType.getEndpoint());
        put("version", Integer.valueOf(AppInfo.getVersionCode(context)));
        put("app_name", ("android_" + context.getPackageName()));
        put("channel", AppInfo.getChannel(context));
    }

    public final void addCompress() {
        put("compress", 1);
    }

    /**
     * A null location leaves the JSON unchanged.
     */
    public final void addLocation(Location location) {
        if (location == null)
            return;
        put("latitude", location.getLatitude());
        put("longitude", location.getLongitude());
    }

    /**
     * A JSONException, such as one for a NaN or infinite number, is logged and the value is
     * dropped.
     */
    public final void put(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            AvatarLog.logException(e);
        }
    }

    /**
     * This adds a separate form field next to "param", not a value inside the JSON.
     */
    protected final void addParam(String name, String value) {
        BasicNameValuePair pair = new BasicNameValuePair(name, value);
        add(pair);
    }

    /**
     * This replaces the whole JSON, but build() puts version, app_name and channel back.
     */
    public final void setParams(JSONObject jsonObj) {
        params = jsonObj;
    }

    public final boolean isCompressed() {
        boolean isCompress = false;
        try {
            // Only an integer 1 counts; a missing key gives false, and so does a non-numeric
            // value, whose JSONException is swallowed.
            if (params.has("compress") && (params.getInt("compress") == 1)) {
                isCompress = true;
            }
        } catch (JSONException e) {
        }
        return isCompress;
    }

    public final void addDeviceId() {
        put("imei", AppState.getDeviceId(context));
    }

    public final void addCurrentLocation() {
        addLocation(AppState.getLocation(context));
    }

    public final void addCity() {
        AreaSelection city = AppState.getCity(context);
        if (city == null) {
            return;
        }
        put("city", city.getName());
    }

    public final ApiParams build() {
        put("version", Integer.valueOf(AppInfo.getVersionCode(context)));
        put("app_name", ("android_" + context.getPackageName()));
        put("channel", AppInfo.getChannel(context));
        // This must come after every put(), since the JSON is serialized here once and later
        // changes would not be sent.
        add(new BasicNameValuePair("param", params.toString()));
        return this;
    }

    public final String getApiName() {
        return apiType.getEndpoint();
    }

    public final String getUrl() {
        return apiType.getBaseUrl();
    }

    @Override
    public String toString() {
        String ret = "";
        int i = 1;
        int n = size();

        while (i < n) {
            BasicNameValuePair entity = (BasicNameValuePair) get(i);
            ret += entity.getName() + ":" + entity.getValue() + ", ";
            ++i;
        }
        ret = apiType.getEndpoint() + ": " + ret;
        return ret;
    }

}
