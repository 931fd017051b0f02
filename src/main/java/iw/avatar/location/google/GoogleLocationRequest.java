/*
 * Asks a remote geolocation service for the device position from carrier details, cell towers and
 * Wi-Fi access points. requestLocation posts these as a LocationRequestEntity, reads the location
 * object from the JSON reply and returns a Location with the reported accuracy. Any failure
 * returns null instead. The constructor sets the fields once, and each call reuses them.
 */
package iw.avatar.location.google;

import iw.avatar.api.ApiRequests;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class GoogleLocationRequest
{
	private String carrier;
	private String radioType;
	private int mobileCountryCode;
	private int mobileNetworkCode;
	
	private List cellTowers; 
	private List wifiAccessPoints;
		
	public GoogleLocationRequest(String carrier, String radioType, int mobileCountryCode, int mobileNetworkCode, List cellTowers, List wifiAccessPoints)
	{
		this.mobileCountryCode = mobileCountryCode;
		this.mobileNetworkCode = mobileNetworkCode;
		this.radioType = radioType;
		this.carrier = carrier;
		this.cellTowers = cellTowers;
		this.wifiAccessPoints = wifiAccessPoints;
	}
	
	public final Location requestLocation() {	
	   Location location = null;
	   DefaultHttpClient httpClient = null;
	   try {
         HttpPost httpPost = new HttpPost("https://www.google.com/loc/json");	                     
         LocationRequestEntity locationRequestEntity = new LocationRequestEntity(carrier, radioType, mobileCountryCode, mobileNetworkCode, cellTowers, wifiAccessPoints);
         AvatarLog.verbose(LogCategory.HTTPMANAGER, "https://www.google.com/loc/json Param: " + locationRequestEntity.toString());
         httpPost.setEntity(locationRequestEntity);                  
         // Built on each call with the shared HTTP parameters; the finally block shuts its
         // connection manager down whether or not the request succeeded.
         httpClient = new DefaultHttpClient(ApiRequests.getHttpParams());
         HttpResponse response = httpClient.execute(httpPost);             
         
         String json = EntityUtils.toString(response.getEntity());
         AvatarLog.verbose(LogCategory.HTTPMANAGER, "https://www.google.com/loc/json Response: " + json);
         // A reply without a location object, or missing any of the three numbers, throws a
         // JSONException, which the catch turns into a null result.
         JSONObject jsonObj = (new JSONObject(json)).getJSONObject("location");         
         double latitude = jsonObj.getDouble("latitude");
         double longitude = jsonObj.getDouble("longitude");      
         double accuracy =  jsonObj.getDouble("accuracy");      
         
         location = new Location(longitude, latitude, "google");
         // The accuracy is narrowed from double to float.
         location.setAccuracy((float)accuracy);
         
	   } catch(Exception ex) {
	      AvatarLog.logException(ex);	      
	      location = null;
	   } finally {
	      if (httpClient != null) {
	         httpClient.getConnectionManager().shutdown();
	      }
	   }
      return location;   
   }

}
