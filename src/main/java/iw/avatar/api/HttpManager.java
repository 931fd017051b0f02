/*
 * Sends API requests and plain GETs over HTTP, timing each call and recording it in the behavior
 * log. postParams() builds an ApiParams and hands it to postRequest(). postRequest() can attach
 * the drained behavior and data logs, posts everything as a UTF-8 form through the device proxy if
 * one is set, and returns the body on status 200, or null otherwise. On success it clears the sent
 * log batch; on failure it lets that batch be sent again. A static HttpParams with 20-second
 * timeouts is shared by every client, including the one httpGet() creates.
 */
package iw.avatar.api;

import android.content.Context;
import android.net.Proxy;

import iw.avatar.log.AvatarLog;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.DataLog;
import iw.avatar.log.LogCategory;
import iw.avatar.util.AppState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpManager {

    /**
     * Printed in debug lines so a request can be matched with its response.
     */
    protected int requestId = 0;
    /**
     * These are milliseconds, so 20000 is 20 seconds. The connect value is also used by getText().
     */
    private static int connectTimeout = 20000;
    private static int socketTimeout = 20000;
    /**
     * This is static and shared. postRequest() sets or removes the default proxy on it before each
     * client is built, so that setting stays in place for later httpGet() calls.
     */
    protected static HttpParams httpParams;
    /**
     * Set to true when postRequest() or getText() starts, and set back to false on their main
     * return paths; callers read it through isBusy().
     */
    private boolean isBusy = false;

    static {
        httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
    }

    /**
     * The device id and subscriber id are joined with an underscore, for example "123_456".
     */
    protected static String getDeviceKey(Context context) {
        return AppState.getDeviceId(context) + "_"
                + AppState.getSubscriberId(context);
    }

    private String postRequest(Context context, String url, ApiParams params,
                               int what) {
        boolean compressed = params.isCompressed();
        // Bit 0 of 'what' attaches the pending behavior and data logs to the request.
        boolean needReport = ((what & 0x01) != 0) ? true : false;
        String responseText = null;
        // A null URL or null params returns null without sending anything.
        if ((url == null) || (params == null)) {
            AvatarLog.debug(LogCategory.HTTPMANAGER,
                    "urlStr or params is null.");
            isBusy = false;
            return responseText;
        }
        isBusy = true;
        String apiName = params.getApiName();
        if (needReport) {
            // drainToJson() returns null while an earlier batch is still unconfirmed, so in that
            // case no "param2" field is added.
            String behaviorString = BehaviorLog.loadFromFile(context)
                    .drainToJson();
            if ((behaviorString != null) && (behaviorString.length() > 0)) {
                BasicNameValuePair logParam = new BasicNameValuePair("param2",
                        behaviorString);
                params.add(logParam);
            }
            String dataString = DataLog.loadFromFile(context).drainToJson();
            if ((dataString != null) && (dataString.length() > 0)) {
                BasicNameValuePair dataLogparam = new BasicNameValuePair(
                        "param3", dataString);
                params.add(dataLogparam);
            }
        }
        boolean isWifi = DeviceUtil.isWifi(context);
        long startTime = System.currentTimeMillis();
        HttpClient client = null;
        try {
            HttpPost request = new HttpPost(url);
            // Every pair is form-encoded, including "api", "param" and any log fields.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
                    "UTF-8");
            AvatarLog.debug(LogCategory.HTTPMANAGER, String.format(
                    "ID:%d,LEN:%.1f,%s", requestId,
                    entity.getContentLength() / 1024f, params.toString()));
            request.setEntity(entity);
            // When the device reports a proxy, its host and port become the route for this client.
            if (DeviceUtil.isProxy(context)) {
                HttpHost host = new HttpHost(Proxy.getDefaultHost(),
                        Proxy.getDefaultPort(), "http");
                httpParams.setParameter("http.route.default-proxy", host);
            } else {
                httpParams.removeParameter("http.route.default-proxy");
            }
            // A new client is built for each request, and its connection manager is shut down in
            // the finally block.
            client = new DefaultHttpClient(httpParams);
            HttpResponse response = client.execute(request);
            // Any status other than 200 leaves responseText null, so the caller sees the same
            // result as a failure, and the log batch stays queued for a retry.
            if (response.getStatusLine().getStatusCode() == 200) {
                responseText = EntityUtils.toString(response.getEntity());
                // The size is measured before decompression, so the LEN in the debug line is the
                // size received, in KB.
                float size = responseText.length() / 1024f;
                long endTime = System.currentTimeMillis();
                long timecost = endTime - startTime;
                // A type 4 behavior entry records the API name, the elapsed milliseconds and
                // whether the device was on Wi-Fi.
                iw.avatar.log.BehaviorLog.logBehavior(context,
                        4, apiName, "{timecost:" + timecost
                                + ",wifi:" + isWifi + "}");
                if (compressed) {
                    responseText = DeviceUtil.decompress(responseText);
                }
                AvatarLog.debug(
                        LogCategory.HTTPMANAGER,
                        String.format("ID:%d,LEN:%.1f,%s return: %s",
                                requestId, size, apiName,
                                responseText));
            }
        } catch (Exception e) {
            AvatarLog.debug(LogCategory.HTTPMANAGER, requestId + ":"
                    + apiName + ", " + e.getMessage());
            long timecost = System.currentTimeMillis() - startTime;
            // Failed requests are recorded in the behavior log only when the device is on a mobile
            // network.
            if (DeviceUtil.isMobileNetwork(context)) {
                iw.avatar.log.BehaviorLog.logBehavior(context,
                        4, apiName, "{exception:"
                                + e.getClass().toString() + ",timecost:"
                                + timecost + ",wifi:" + isWifi + "}");
            }
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        isBusy = false;
        // With a reply, the sent batch is cleared. Without one, enableSending() makes the next
        // drainToJson() send that batch again, together with any newer entries.
        if (needReport) {
            if (responseText != null) {
                BehaviorLog.loadFromFile(context).reset();
                DataLog.loadFromFile(context).reset();
            } else {
                BehaviorLog.loadFromFile(context).enableSending();
                DataLog.loadFromFile(context).enableSending();
            }
        }
        return responseText;
    }

    /**
     * This uses the shared httpParams, including whatever proxy postRequest() set last. Protocol
     * and IO errors are swallowed and give null.
     */
    public static HttpResponse httpGet(String url) {
        HttpResponse response = null;
        HttpClient client = new DefaultHttpClient(httpParams);
        HttpGet get = new HttpGet(url);
        try {
            response = client.execute(get);
        } catch (ClientProtocolException e) {

        } catch (IOException e) {
        }
        return response;
    }

    public static HttpParams getHttpParams() {
        return httpParams;
    }

    protected final String postParams(Context context, ApiParams params) {
        // Passing 0 leaves bit 0 clear, so no logs are attached.
        return postParams(context, params, 0);
    }

    protected final String postParams(Context context, ApiParams params,
                                      int what) {
        // build() runs here, so callers must not call it themselves before posting.
        return postRequest(context, params.getUrl(), params.build(), what);
    }

    /**
     * Fetches a URL with GET through a connection from DeviceUtil and returns the body as text, or
     * null on an IOException.
     */
    protected final String getText(Context context, String urlStr) {
        AvatarLog.debug(LogCategory.HTTPMANAGER, requestId + ":" + urlStr);
        isBusy = true;
        long startTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlStr);
            conn = DeviceUtil.openConnection(context, url);
            conn.setConnectTimeout(connectTimeout);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.connect();
            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "UTF-8"));
            String line = null;
            StringBuilder response = new StringBuilder("");
            while (true) {
                line = reader.readLine();
                if (line == null)
                    break;
                // readLine() strips the line breaks, so each line gets "\n" back; "\r\n" endings
                // come out as "\n", and a non-empty body ends with "\n".
                response.append(line).append("\n");
            }
            reader.close();
            conn.disconnect();
            long timecost = System.currentTimeMillis() - startTime;
            // Unlike postRequest(), this entry is named by the full URL rather than an API name.
            iw.avatar.log.BehaviorLog.logBehavior(context,
                    4, url.toString(), "{timecost:"
                            + timecost + ",wifi:"
                            + DeviceUtil.isWifi(context) + "}");
            AvatarLog.debug(LogCategory.HTTPMANAGER, url.toString()
                    + " Return: " + response.toString());
            isBusy = false;
            return response.toString();
        } catch (IOException e) {
            AvatarLog.logException(e);
            isBusy = false;
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AvatarLog.logException(e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public final boolean isBusy() {
        return isBusy;
    }

    /**
     * Sets the flag without starting a request; only postRequest() and getText() clear it.
     */
    protected final void markBusy() {
        isBusy = true;
    }

}
