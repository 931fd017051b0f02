package iw.avatar.location.google;

import iw.avatar.model.json.JsonMapper;
import iw.avatar.model.json.JsonModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The first result of a reverse-geocoding reply: its address components.
 */
public class JGoogleAddress implements JsonModel
{
   private static final long serialVersionUID = 1L;

   public JGoogleAddressComponent[] address_components;

   /**
    * Returns null when the reply is empty, holds no result or cannot be read.
    */
   public static JGoogleAddress parse(String json) {
      if (json == null)
         return null;
      try {
         JSONArray results = new JSONObject(json).getJSONArray("results");
         if (results.length() == 0)
            return null;
         return (JGoogleAddress) JsonMapper.fromJson(JGoogleAddress.class, results.getJSONObject(0));
      } catch (Exception e) {
         return null;
      }
   }
}
