package iw.avatar.activity.custom;

import iw.avatar.log.AvatarLog;
import iw.avatar.property.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses strings of the form Name?key=value#key=value into an activity class under
 * iw.avatar.activity and a list of Pair parameters. For example, "Detail?id=5#title='x'" yields
 * class iw.avatar.activity.Detail with pairs (id, 5) and (title, "x").
 */
public class IntentUrl {
	
	public static final String PARA_BREAKER="#";
	public static final String URL_BREAKER="?";
	private Class intentClass;
	private List paras=new ArrayList();
	
	
	public IntentUrl(String urlValue){

			this.parseUrl(urlValue);
			
	}
	
	private void parseUrl(String urlValue) {
		try {
			String intentName;
			int breakerIndex=urlValue.indexOf(URL_BREAKER);
			if (breakerIndex < 0) {
				intentName = urlValue;
			} else {
				intentName = urlValue.substring(0, breakerIndex);
				String paraStr = urlValue.substring(breakerIndex + 1);
				String[] paraStrs = paraStr.split(PARA_BREAKER);
				for (String para : paraStrs) {
					int equalIndex = para.indexOf("=");
					// A part without "=" makes substring throw; the outer catch logs it, later
					// parts are dropped and intentClass stays null.
					String key = para.substring(0, equalIndex);
					String value = para.substring(equalIndex + 1);
					Object realValue=value;
					try{
						// Values wrapped in single quotes become the unquoted String; others are
						// tried as int, and one that fails to parse, such as abc, stays the raw
						// String.
						if(value.startsWith("'")&&value.endsWith("'")&&value.length()>1)
							realValue=value.substring(1,value.length()-1);
						else{
							realValue=Integer.parseInt(value);
						}
					}catch(Exception e){}
					paras.add(new Pair(key,realValue));
				}
			}
			intentClass = Class.forName("iw.avatar.activity."+intentName);
			
		}catch (Exception e) {
			AvatarLog.logError("Error in parsing " + urlValue, e);
		}
	}
	

	public Class getIntentClass() {
		return intentClass;
	}
	
	public List getParas() {
		return paras;
	}
}
