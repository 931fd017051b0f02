/*
 * One component of a parsed address reply, holding its long name and its types; the first type
 * identifies the component.
 */
package iw.avatar.location.google;

import iw.avatar.model.json.JsonModel;

public class JGoogleAddressComponent implements JsonModel
{
   private static final long serialVersionUID = 1L;
   
   public String long_name;
   public String[] types;
   
   public String getFirstType() {
   	return (types == null || types.length <= 0) ? null : types[0];
   }

}
