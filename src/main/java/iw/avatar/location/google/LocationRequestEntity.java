/*
 * Builds the JSON body of a position request. toJson produces the object and the constructor wraps
 * its text as a UTF-8 HTTP entity; LocationUpdateTask calls toJson directly and passes the text on
 * itself.
 */
package iw.avatar.location.google;

import iw.avatar.location.WifiAccessPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a position request: the radio network, the cell towers (CellPosition) and the
 * Wi-Fi access points (WifiAccessPoint) that the phone sees.
 */
public final class LocationRequestEntity extends StringEntity {

	public LocationRequestEntity(String carrier, String radioType, int mobileCountryCode, int mobileNetworkCode,
			List cellTowers, List wifiAccessPoints) throws UnsupportedEncodingException, JSONException {
		super(toJson(carrier, radioType, mobileCountryCode, mobileNetworkCode, cellTowers, wifiAccessPoints).toString(), "UTF-8");
		// The charset is already fixed by the UTF-8 passed to super; this sets only the content
		// type.
		setContentType("application/json");
	}

	public static CellPosition cellAt(int lac, int cid) {
		// The CellPosition constructor takes only the area code, so the cell id is set afterwards.
		CellPosition cell = new CellPosition(lac);
		cell.cid = cid;
		return cell;
	}

	public static JSONObject toJson(String carrier, String radioType, int mobileCountryCode, int mobileNetworkCode,
			List cellTowers, List wifiAccessPoints) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("version", "1.1.0");
		json.put("request_address", true);
		json.put("radio_type", radioType);
		json.put("carrier", carrier);
		json.put("home_mobile_country_code", mobileCountryCode);
		json.put("home_mobile_network_code", mobileNetworkCode);
		JSONArray cells = new JSONArray();
		// A null list yields an empty array rather than a missing key, so "cell_towers" and
		// "wifi_towers" are always present.
		if (cellTowers != null)
			for (CellPosition cell : (List<CellPosition>) cellTowers) {
				JSONObject c = new JSONObject();
				c.put("cell_id", cell.getCid());
				c.put("location_area_code", cell.getLac());
				// Each tower repeats the home country and network codes, so every tower in one
				// request is reported on the same operator.
				c.put("mobile_country_code", mobileCountryCode);
				c.put("mobile_network_code", mobileNetworkCode);
				cells.put(c);
			}
		json.put("cell_towers", cells);
		JSONArray wifis = new JSONArray();
		if (wifiAccessPoints != null)
			for (WifiAccessPoint ap : (List<WifiAccessPoint>) wifiAccessPoints) {
				JSONObject w = new JSONObject();
				w.put("mac_address", ap.getBssid());
				w.put("signal_strength", ap.getLevel());
				wifis.put(w);
			}
		json.put("wifi_towers", wifis);
		return json;
	}
}
