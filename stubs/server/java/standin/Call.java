/*
 * Stands in for the app's backend servers (no real server can be had): one API call as the
 * stand-in sees it, the form fields and the param JSON of a form post or multipart upload.
 */
package standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class Call {

    /** An error reply: the code and message the app reads from a non-success reply. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String api;
    final Map<String, String> form;
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final JSONObject param;

    Call(String api, Map<String, String> form, JSONObject param) {
        this.api = api;
        this.form = form;
        this.param = param;
    }

    /** The device key imei_imsi: the form field key, else built from the param's imei and imsi. */
    String key() {
        String key = form.get("key");
        if (key != null && key.length() > 0)
            return key;
        String imei = str("imei", "");
        if (imei.length() == 0)
            return null;
        return imei + "_" + str("imsi", "");
    }

    boolean compress() {
        return param.optInt("compress", 0) == 1;
    }

    String str(String name, String def) {
        if (param.has(name) && !param.isNull(name))
            return param.opt(name).toString();
        String v = form.get(name);
        return v != null ? v : def;
    }

    int num(String name, int def) {
        String v = str(name, null);
        if (v == null || v.trim().length() == 0)
            return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(10101, "参数错误: " + name);
        }
    }

    double dbl(String name, double def) {
        String v = str(name, null);
        if (v == null || v.trim().length() == 0)
            return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field that holds a JSON array, sent either as an array or as its text. */
    JSONArray array(String name) {
        Object v = param.opt(name);
        if (v instanceof JSONArray)
            return (JSONArray) v;
        try {
            if (v != null)
                return new JSONArray(v.toString());
            if (form.get(name) != null)
                return new JSONArray(form.get(name));
        } catch (Exception e) {
            throw new Fail(10101, "参数错误: " + name);
        }
        return new JSONArray();
    }

    String require(String name) {
        String v = str(name, null);
        if (v == null || v.trim().length() == 0)
            throw new Fail(10101, "缺少参数: " + name);
        return v;
    }
}
