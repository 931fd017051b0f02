/*
 * Builds and sends the client's server requests and returns each raw response body as a String,
 * with null from the two upload methods on failure. Most methods fill an ApiParams object
 * (MatrixApiParams or SnsApiParams) with field values, then pass it to postParams or a built URL
 * to getText, both run on an instance taken from a fixed pool of five. obtainInstance hands out an
 * idle instance under poolLock and marks it busy before returning it. setProfile and shareFeed2
 * build MIME multipart bodies instead, run them on a fresh HttpClient per call and shut that
 * client down afterwards. Free-text multipart fields are sent as Base64 of their UTF-8 bytes.
 */
package iw.avatar.api;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import android.content.Context;

import iw.avatar.database.MessageDao;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.BehaviorLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.ActivityEntry;
import app.avatar.model.CommentItem;
import app.avatar.model.UserProfile;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.EventType;
import iw.avatar.model.enums.SnsType;
import iw.avatar.model.enums.VenueType;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.property.question.AnswerItem;
import iw.avatar.d.StorageDirs;
import iw.avatar.util.AppState;
import iw.avatar.util.DateUtils;
import iw.avatar.util.ImageUtils;
import iw.avatar.util.ViewUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppression covers the raw List, ArrayList and Collection parameters and the cast of
 * SnsType.getSupportedTypes() to List<SnsType> in buildSnsArray.
 */
@SuppressWarnings("unchecked")
public final class ApiRequests extends HttpManager{

	/**
	 * Fixed pool filled once in the static block; methods never create instances, they only borrow
	 * them through obtainInstance.
	 */
	private static ApiRequests[] instances;
	
	/**
	 * Guards the idle scan and busy marking in obtainInstance so checking and claiming an instance
	 * happen as one step.
	 */
	private static Object poolLock;
	
	static{
		// Pool size of five; requestId is index + 1, so the instances carry ids 1 through 5.
		instances = new ApiRequests[5];
		for(int index = 0; index < instances.length; index++){
			instances[index] = new ApiRequests(index + 1);
		}
		poolLock = new Object();
	}
	
	/**
	 * Private so the static block is the only place instances are made; the id is stored in the
	 * inherited requestId field.
	 */
	private ApiRequests(int requestId){
		this.requestId = requestId;
	}
	
	// Returns an idle instance from the pool, or a random one when all are busy.
	private static ApiRequests obtainInstance(){
		// Without the lock, two threads could both see the same instance as idle and both take it.
		synchronized(poolLock){
			// Scans in array order, so when several are idle the lowest index (requestId 1) wins.
			for(ApiRequests api: instances){
				if(!api.isBusy()){
					api.markBusy();
					return api;
				}
			}
			// Math.random() is in [0, 1), so the index lies in 0..4; for example 0.73 * 5 = 3.65
			// truncates to 3, which picks the instance with requestId 4.
			int index = (int)(Math.random() * instances.length);
			ApiRequests api = instances[index];
			api.markBusy();
			return api;
		}
	}

	/**
	 * Uploads the profile as a multipart POST on a dedicated client rather than a pooled instance.
	 * It returns the response body, or null if anything in building, sending or reading throws.
	 */
	public static String setProfile(Context context, UserProfile profile){
		HttpClient client = new DefaultHttpClient(httpParams);
		String uri = ApiEndpoint.SetProfile.getEndpoint();
		HttpPost httpRequest = new HttpPost(uri);
		try{
			MultipartEntity mpEntity = new MultipartEntity();
			mpEntity.addPart("user_id", new StringBody(String.valueOf(profile.getUserId())));
			// Each text field is UTF-8 encoded, Base64 encoded, then turned back into a String;
			// Base64 output is ASCII, so "ab" becomes "YWI=".
			mpEntity.addPart("age", new StringBody(new String(Base64.encodeBase64(profile.getAge().getLabel().getBytes("UTF-8")), "UTF-8")));
			mpEntity.addPart("display_name", new StringBody(new String(Base64.encodeBase64(profile.getDisplayName().getBytes("UTF-8")), "UTF-8")));
			mpEntity.addPart("sex", new StringBody(new String(Base64.encodeBase64(profile.getSex().getLabel().getBytes("UTF-8")), "UTF-8")));
			mpEntity.addPart("status", new StringBody(new String(Base64.encodeBase64(profile.getStatus().getLabel().getBytes("UTF-8")), "UTF-8")));
			mpEntity.addPart("xingzuo",new StringBody(new String(Base64.encodeBase64(profile.getZodiac().getLabel().getBytes("UTF-8")), "UTF-8")));
			mpEntity.addPart("wish_list",new StringBody(""));
			mpEntity.addPart("imei", new StringBody(AppState.getDeviceId(context)));
			mpEntity.addPart("imsi", new StringBody(AppState.getSubscriberId(context)));
			// With a bitmap, the image is written to disk and sent as the fpart file with
			// image_url blank; without one, image_url carries the existing URL, with null sent as
			// an empty string.
			if(profile.getBitmap() != null){
		        // Fixed file name in the download directory, so each upload overwrites the
		        // previous image file.
		        String targetPath = StorageDirs.getDownloadDir(context).getAbsolutePath() + "/headImg.jpg";
				ImageUtils.saveBitmap(profile.getBitmap(), targetPath);
				File file = new File(targetPath);
				mpEntity.addPart("fpart", new FileBody(file));
				mpEntity.addPart("image_url", new StringBody(""));
			}else{
				String imageUrl = profile.getImageUrl();
				if(imageUrl == null)
					imageUrl = "";
				mpEntity.addPart("image_url", new StringBody(imageUrl));
			}
			httpRequest.setEntity(mpEntity);
			// Timing spans both the request and reading the whole body, so the logged cost
			// includes download time.
			long startTimeMS = System.currentTimeMillis();
			HttpResponse httpResponse = client.execute(httpRequest);
			String result = EntityUtils.toString(httpResponse.getEntity());
			// Behavior record at level 4 with a JSON-like text, for example
			// {timecost:350,wifi:true}.
			BehaviorLog.logBehavior(context, 4, "Servlet.SetProfile", "{timecost:" + (System.currentTimeMillis() - startTimeMS) + ",wifi:" + DeviceUtil.isWifiConnected(context) + "}");
			AvatarLog.debug(LogCategory.HTTPMANAGER, "API:" + uri + ", RETURN:" + result);
			return result;
		}catch(Exception ex){
			AvatarLog.debug(LogCategory.HTTPMANAGER, ex.getClass().getName() + ": " + ex.getMessage());
		}finally{
			// Runs on success and failure alike, releasing this call's connections; the client is
			// never reused.
			client.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Posts a status with optional file and image URL as multipart on its own client; returns the
	 * body, or null after logging a warning on any exception.
	 */
	public static String shareFeed2(Context context, ActivityEntry entry){
		HttpClient client = new DefaultHttpClient(httpParams);
		String uri = ApiEndpoint.StatusUpload.getEndpoint();
		HttpPost httpRequest = new HttpPost(uri);
		try{
			MultipartEntity mpEntity = new MultipartEntity();
			// desc and title go through encodeParam, the same Base64-of-UTF-8 scheme setProfile
			// uses.
			mpEntity.addPart("desc", encodeParam(entry.getName()));
			mpEntity.addPart("title", encodeParam(""));
			String key = getDeviceKey(context);
			mpEntity.addPart("key", new StringBody(key));
			// type is sent as an empty string when the entry has no site, otherwise as the site's
			// key.
			if(entry.getSite() == null)
				mpEntity.addPart("type", new StringBody(""));
			else
				mpEntity.addPart("type", new StringBody(entry.getSite().getKey()));
			mpEntity.addPart("id", new StringBody("" + entry.getItemId()));
			mpEntity.addPart("status", new StringBody("" + entry.getType()));
			// Coordinates are string-concatenated doubles taken from AppState, not from the entry.
			mpEntity.addPart("longitude", new StringBody("" + AppState.getLongitude(context)));
			mpEntity.addPart("latitude", new StringBody("" + AppState.getLatitude(context)));
			
			// city is sent only when a current city is known and goes through encodeParam like the
			// other free-text fields.
			AreaSelection cityInContext = AppState.getCurrentCity(context);
			if(cityInContext != null)
				mpEntity.addPart("city", encodeParam(cityInContext.getName()));
			// share_flag is sent as -1 only for a disabled entry; an enabled one omits the field.
			if(!entry.isEnabled())
				mpEntity.addPart("share_flag", new StringBody("-1"));
			// The extra value is used as a file path; the file part is added only when it is
			// non-null and non-empty.
			if(entry.getExtra() != null && !entry.getExtra().equals("")){
				File file = new File(entry.getExtra());
				mpEntity.addPart("file", new FileBody(file));
			}
			// getFlags() is indexed by SnsType code, giving an array of {"type": key} objects for
			// the checked networks.
			String sns = buildSnsArray(entry.getFlags()).toString();
			mpEntity.addPart("sns", new StringBody(sns));
			
			// url is added only when a small picture URL exists.
			if(entry.getSmallPicUrl() != null && !entry.getSmallPicUrl().equals(""))
				mpEntity.addPart("url", new StringBody(entry.getSmallPicUrl()));
			
			httpRequest.setEntity(mpEntity);
			long startTimeMS = System.currentTimeMillis();
			HttpResponse httpResponse = client.execute(httpRequest);
			String result = EntityUtils.toString(httpResponse.getEntity());
			BehaviorLog.logBehavior(context, 4, "Servlet.ShareFeed", "{timecost:" + (System.currentTimeMillis() - startTimeMS) + ",wifi:" + DeviceUtil.isWifiConnected(context) + "}");
			AvatarLog.debug(LogCategory.HTTPMANAGER, result);
			return result;
		}catch(Exception ex){
			AvatarLog.warn(LogCategory.HTTPMANAGER, "Error in shareFeed():" + ex.getMessage());
		}finally{
			client.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Sender id comes from the locally stored profile; receivers become a JSON array and the
	 * message text is trimmed before sending.
	 */
	public static String createMessage(Context context, ArrayList receivers, String message){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.CreateMessage);
		UserProfile currentProfile = AppState.loadProfile(context);
		params.put("sender", currentProfile.getUserId());
		params.put("receiver", new JSONArray(receivers));
		params.put("message", message.trim());
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String retrieveMessages(Context context, int countPerPage, int type){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.RetrieveMessage);
		// Type 0 asks only for messages after the highest id in the local message table; any other
		// type sends id 0.
		if(type == 0){
			int maxId = MessageDao.getInstance(context).getMaxId();
			params.put("id", maxId);
		}else{
			params.put("id", 0);
		}
		params.put("flag", type);
		params.put("page", 1);
		params.put("pagecount", countPerPage);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Sends the local highest message id so the answer can be about messages after it.
	 */
	public static String hasNewMessage(Context context){
		int maxId = MessageDao.getInstance(context).getMaxId();
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.HasNewMessage);
		params.put("id", maxId);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String changeMessageFlag(Context context, List readedIds, List deletedIds){
		// Null lists become empty ones, so the server receives [] instead of the JSON array
		// construction failing.
		if(readedIds == null)
			readedIds = new ArrayList();
		if(deletedIds == null)
			deletedIds = new ArrayList();
		
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.ChangeMessageFlag);
		params.put("delete_ids", new JSONArray(deletedIds));
		params.put("readed_ids", new JSONArray(readedIds));
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getOwnProfile(Context context){
		// Delegates with user id 0 rather than reading the stored profile's id.
		return getProfile(context, 0);
	}
	
	public static String getProfile(Context context, int userId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetProfile);
		params.put("user_id", userId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String queryStatus(Context context, String id){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.QueryStatus);
		params.put("id", id);
		return obtainInstance().postParams(context, params);
	}
	
	public static String getProperties(Context context){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetProperties);
		return obtainInstance().postParams(context, params);
	}
	
	public static String retrieveCityResource(Context context){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.RetrieveCityResource);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * 获取的某一城市新鲜事
	 */
	public static String getLocalNearbyStatuses(Context context, Date sinceTime, Date lastTime){
		// Uses the city from AppState, so the request carries a city field; getNearbyStatuses
		// passes null and omits it.
		return fetchNearbyStatuses(context, sinceTime, lastTime, AppState.getCity(context));
	}
	
	/**
	 * 根据位置获取周围动态
	 */
	public static String getNearbyStatuses(Context context, Date sinceTime, Date maxTime){
		return fetchNearbyStatuses(context, sinceTime, maxTime, null);
	}
	
	/**
	 * Shared body of the two nearby queries. Unlike getFriendsTimeline, missing bounds are sent as
	 * empty strings rather than left out, and distance is fixed at 0 with a page size of 20.
	 */
	private static String fetchNearbyStatuses(Context context, Date sinceTime, Date maxTime, AreaSelection city){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.StatusNearby);
		params.addDeviceId();
		if(city != null)
			params.put("city", city.getName());
		if(sinceTime != null)
			params.put("since_time", DateUtils.dateTimeMillisFormat.format(sinceTime));
		else
			params.put("since_time", "");
		if(maxTime != null)
			params.put("max_time", DateUtils.dateTimeMillisFormat.format(maxTime));
		else
			params.put("max_time", "");
		params.put("distance", 0);
		params.put("count", 20);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	public static String destroyFriendship(Context context, int userId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.FriendShipDestroy);
		// user_id is sent as a String here, while getProfile sends it as an int.
		params.put("user_id", String.valueOf(userId));
		return obtainInstance().postParams(context, params);
	}
	
	public static String createFriendship(Context context, int userId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.FriendShipCreate);
		params.put("user_id", String.valueOf(userId));
		return obtainInstance().postParams(context, params);
	}
	
	public static String getStatusComments(Context context, String id, int page, int countPerPage){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetStatusComments);
		params.put("id", id);
		params.put("page", page);
		params.put("pagecount", countPerPage);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	public static String getFollowList(Context context, int userId, int page){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetFollowList);
		params.put("user_id", userId);
		params.put("page", page);
		params.put("pagecount", 10);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	public static String getFansList(Context context, int userId, int page){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetFansList);
		params.put("user_id", userId);
		params.put("page", page);
		params.put("pagecount", 10);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * Time bounds are added only when given, so null for both fetches the newest 20.
	 */
	public static String getFriendsTimeline(Context context, Date sinceTime, Date lastTime){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.StatusFriendsTimeline);
		if(sinceTime != null)
			params.put("since_time", DateUtils.dateTimeMillisFormat.format(sinceTime));
		if(lastTime != null)
			params.put("max_time", DateUtils.dateTimeMillisFormat.format(lastTime));
		params.put("count", 20);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * Same bound handling as getFriendsTimeline but with a page size of 10 and no compression
	 * flag.
	 */
	public static String getUserTimeline(Context context, int userId, Date sinceTime, Date lastTime){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.StatusUserTimeline);
		params.put("user_id", userId);
		if(sinceTime != null)
			params.put("since_time", DateUtils.dateTimeMillisFormat.format(sinceTime));
		if(lastTime != null)
			params.put("max_time", DateUtils.dateTimeMillisFormat.format(lastTime));
		params.put("count", 10);
		return obtainInstance().postParams(context, params);
	}
	
	public static String deleteStatus(Context context, String id){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.StatusDelete);
		params.put("id", id);
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * cid is included only when replying to an existing comment; the comment text is trimmed.
	 */
	public static String addStatusComment(Context context, String statusId, String comment, String replyId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.AddStatusComment);
		params.put("id", statusId);
		if(replyId != null)
			params.put("cid", replyId);
		params.put("comment", comment.trim());
		return obtainInstance().postParams(context, params);
	}
	
	public static String deleteStatusComment(Context context, String commentId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.DeleteStatusComment);
		params.put("id", commentId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String addSnsAccount(Context context, String email, String password, String externId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.AddSNSAccount);
		params.put("email", email);
		params.put("password", password);
		params.put("type", externId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String removeSnsAccount(Context context, String externId){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.RemoveSNSAccount);
		params.put("type", externId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String getLoadingImages(Context context){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetLoadingImgs);
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * Same action/black_id fields as addRemoveBlackList, fixed to "get" and 0, but sent to the
	 * GetBlackList endpoint.
	 */
	public static String getBlackList(Context context){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetBlackList);
		params.put("action", "get");
		params.put("black_id", 0);
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * sub_id and sub_owner_id are sent only when replying to a sub-comment. The sns field carries
	 * buildSnsArray's result as a JSON string, and check is fixed at 0.
	 */
	public static String addActivityComment(Context context, ContentSource source, int id, String activityName, String imageUrl, String comment, CommentItem subCommentItem, boolean[] flags){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.AddActivityComment);
		params.put("type", source.getKey());
		params.put("id", id);
		params.put("comment", comment.trim());
		params.put("activity_name", activityName);
		params.put("activity_limage_url", imageUrl);
		if(subCommentItem != null){
			params.put("sub_id", subCommentItem.getId());
			params.put("sub_owner_id", subCommentItem.getProfileAppType());
		}
		params.put("sns", buildSnsArray(flags).toString());
		params.put("check", 0);
		params.addDeviceId();
		return obtainInstance().postParams(context, params);
	}
	
	public static String getActivityComments(Context context, ContentSource source, int id, int page, int countPerPage){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.GetActivityComment);
		params.put("type", source.getKey());
		params.put("id", id);
		params.put("page", page);
		params.put("pagecount", countPerPage);
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * The single id is wrapped in an array, so comment 42 goes out as delete_ids [42].
	 */
	public static String deleteActivityComment(Context context, int commentId){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.DeleteActivityComment);
		JSONArray array = new JSONArray();
		array.put(commentId);
		params.put("delete_ids", array);
		return obtainInstance().postParams(context, params);
	}
	
	public static String queryActivity(Context context, ContentSource source, int id){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryActivity);
		params.addDeviceId();
		params.put("id", id);
		params.put("source", source.getKey());
		params.addCity();
		params.addCompress();
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Query parameters are appended straight after the endpoint text, so that text must already
	 * end ready for them; dealId 7 at latitude 31.2, longitude 121.4 appends
	 * dealid=7&la=31.2&lo=121.4.
	 */
	public static String getGroupOnDetails(Context context, int dealId){
		double currentLongitude = AppState.getLongitude(context);
		double currentLatitude = AppState.getLatitude(context);
		String uri = ApiEndpoint.GetGroupOnDetails.getEndpoint() + "dealid=" + dealId + "&la=" + currentLatitude + "&lo=" + currentLongitude;
		return obtainInstance().getText(context, uri);
	}
	
	/**
	 * The city name is mapped to a numeric id through PropertyManager; orderby is sent as type and
	 * category as sort.
	 */
	public static String getGroupOnList(Context context, int orderby, int category, int page){
		AreaSelection city = AppState.getCity(context);
		int cityId = PropertyManager.getEntryValue(context, city.getName());
		String uri = ApiEndpoint.GetGroupOnList.getEndpoint() + "cityid=" + cityId + "&type=" + orderby + "&sort=" + category + "&page=" + page + "&pagecount=10";
		return obtainInstance().getText(context, uri);
	}
	
	/**
	 * Uses the current city rather than AppState.getCity, and leaves cityId at 0 when none is set.
	 */
	public static String getGroupOnLocal(Context context, int page){
		double currentLongitude = AppState.getLongitude(context);
		double currentLatitude = AppState.getLatitude(context);
		int cityId = 0;
		AreaSelection city = AppState.getCurrentCity(context);
		if(city != null)
			cityId = PropertyManager.getEntryValue(context, city.getName());
		String uri = ApiEndpoint.GetGroupOnLocal.getEndpoint() + "cityid=" + cityId + "&lo=" + currentLongitude + "&la=" + currentLatitude + "&page=" + page + "&pagecount=10";
		return obtainInstance().getText(context, uri);
	}
	
	public static String getGroupOnRecommendList(Context context, int page){
		AreaSelection city = AppState.getCity(context);
		int cityId = PropertyManager.getEntryValue(context, city.getName());
		String uri = ApiEndpoint.GetGroupOnRecommendList.getEndpoint() + "cityid=" + cityId + "&page=" + page + "&pagecount=10";
		return obtainInstance().getText(context, uri);
	}
	
	public static String getMyComments(Context context, int page){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetMyComment);
		params.put("page", page);
		params.put("pagecount", 10);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	public static String addRemoveBlackList(Context context, int blackId, String action){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.AddRemoveBlackList);
		params.put("action", action);
		params.put("black_id", blackId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String getCityAreaDistricts(Context context, String city){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.GetCityAreaDistrict);
		params.put("city", city);
		params.addCompress();
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getXdjQuestions(Context context, int version){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.XDJGetQuestions);
		params.addCity();
		params.addCompress();
		params.put("xdj_version", version);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Each AnswerItem becomes {"question_id", "answer_id"}; if one throws, the loop stops but
	 * conditions already built are still sent.
	 */
	public static String getXdjShops(Context context, int version, List answers){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.XDJGetShops);
		params.addCity();
		params.addDeviceId();
		params.addCompress();
		params.put("xdj_version", version);
		JSONArray conditions = new JSONArray();
		try{
			for(Iterator itr = answers.iterator(); itr.hasNext();){
				AnswerItem item = (AnswerItem)itr.next();
				JSONObject condition = new JSONObject();
				condition.put("question_id", item.getQuestion().getId());
				condition.put("answer_id", item.getId());
				conditions.put(condition);
			}
		}catch(Exception ex){
			AvatarLog.logException(ex);
		}
		params.put("condition", conditions);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * pros and cons become arrays inside one feedback object {"pro": [...], "con": [...]}; a
	 * failure there is ignored and the request still goes out.
	 */
	public static String getMoreXdjShops(Context context, int version, String sessionId, Collection pros, Collection cons){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.XDJGetMoreShops);
		params.addCity();
		params.addDeviceId();
		params.addCompress();
		params.put("xdj_version", version);
		params.put("session_id", sessionId);
		JSONArray prosArr = new JSONArray(pros);
		JSONArray consArr = new JSONArray(cons);
		JSONObject feedback = new JSONObject();
		try{
		    feedback.put("pro", prosArr);
			feedback.put("con", consArr);
		}catch(Exception ignore){}
		params.put("feedback", feedback);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getCompressedXml(Context context, String url){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetCompressedXML);
		params.put("url", url);
		params.addCompress();
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * timetype is fixed at 0 and the event type's label is sent as category, with pages of 10.
	 */
	public static String queryTickets(Context context, EventType type, int page){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryTicket);
		params.addCity();
		params.put("timetype", 0);
		params.put("category", type.getLabel());
		params.addCompress();
		params.put("page", page);
		params.put("pagecount", 10);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getTopics(Context context, int page){
		SnsApiParams params = new SnsApiParams(context, ApiEndpoint.GetTopics);
		params.put("page", page);
		params.put("pagecount", 10);
		params.addCity();
		return obtainInstance().postParams(context, params);
	}
	
	public static String queryCinemas(Context context){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryCinemas);
		AreaSelection city = AppState.getCity(context);
		if(city != null)
			params.put("city", city.getName());
		params.addDeviceId();
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String queryCinema(Context context, int cinemaId){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryCinema);
		params.put("cinema_id", cinemaId);
		params.addCompress();
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String queryMovies(Context context, int filmFlag){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryMovies);
		params.addDeviceId();
		params.put("movie_flag", filmFlag);
		params.addCity();
		params.addCompress();
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getSwitchUserList(Context context){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.GetSwitchUserList);
		// GetSwitchUserList and SwitchUser share the type field: 0 here for listing, 1 in
		// switchUser together with the target id.
		params.put("type", 0);
		return obtainInstance().postParams(context, params);
	}
	
	public static String switchUser(Context context, int userId){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.SwitchUser);
		params.put("type", 1);
		params.put("switch_user", userId);
		return obtainInstance().postParams(context, params);
	}
	
	public static String reverseGeocode(Context context, Location location){
		// Appends "latitude,longitude" to the endpoint, for example 31.2,121.4.
		String uri = ApiEndpoint.GoogleReverseGecode.getEndpoint() + location.getLatitude() + "," + location.getLongitude();
		return obtainInstance().getText(context, uri);
	}
	
	public static String suggestLocations(Context context, String format) {
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.AutoLocationSuggestion);
		params.addCity();
		params.put("prefix", format);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Sends filters as a search_param array of name/value objects in this order: all, distance or
	 * area_id, location, tags, orderby, the parsed paramPair, city. If paramPair is not valid
	 * JSON, search_param is left out and the request is still sent.
	 */
	public static String searchShops(Context context, int page, String tag, String location, String category, String radius, String district, String order, String paramPair){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.SearchShops);
		params.addDeviceId();
		params.addCity();
		params.addCompress();
		params.put("page", page);
		params.put("pagecount", 10);
		try{
			JSONArray paramPairArray = new JSONArray();
			paramPairArray.put(buildNameValueObject("all", tag.trim()));
			// A radius replaces the caller's location with the fixed literal and skips the
			// district; without one, area_id is sent only when district is not "0".
			if(radius != null){
				paramPairArray.put(buildNameValueObject("distance", radius));
				location = "当前位置";
			}else if(!district.equals("0")){
				paramPairArray.put(buildNameValueObject("area_id", district));
			}
			paramPairArray.put(buildNameValueObject("location", location.trim()));
			// tags is left out when category equals the fixed literal shown here.
			if(!category.equals("全部菜系"))
				paramPairArray.put(buildNameValueObject("tags", category));
			paramPairArray.put(buildNameValueObject("orderby", order));
			if(ViewUtils.isNotEmpty(paramPair))
				paramPairArray.put(new JSONObject(paramPair));
			paramPairArray.put(buildNameValueObject("city", AppState.getCity(context).getName()));
			params.put("search_param", paramPairArray);
		}catch(JSONException ex){
			AvatarLog.logException(ex);
		}
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * The district argument is sent under distance, and search_param holds only the parsed
	 * paramPair or is omitted on a parse failure.
	 */
	public static String queryLocalShops(Context context, int page, String district, String category, String paramPair, String order){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryLocalShops);
		params.addDeviceId();
		params.addCity();
		params.put("category", category);
		params.put("order_by", order);
		try{
			JSONArray paramPairArray = new JSONArray();
			if(ViewUtils.isNotEmpty(paramPair))
				paramPairArray.put(new JSONObject(paramPair));
			params.put("search_param", paramPairArray);
		}catch(Exception ex){
			AvatarLog.logException(ex);
		}
		params.put("distance", district);
		params.addCompress();
		params.put("page", page);
		params.put("pagecount", 10);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Same shape as queryLocalShops, but the district argument goes out as district_id and no
	 * device id is added.
	 */
	public static String queryAreaShops(Context context, int page, String district, String category, String paramPair, String order){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryAreaShops);
		params.put("category", category);
		params.put("order_by", order);
		try{
			JSONArray paramPairArray = new JSONArray();
			if(ViewUtils.isNotEmpty(paramPair))
				paramPairArray.put(new JSONObject(paramPair));
			params.put("search_param", paramPairArray);
		}catch(Exception ex){
			AvatarLog.logException(ex);
		}
		params.put("district_id", district);
		params.addCity();
		params.addCompress();
		params.put("page", page);
		params.put("pagecount", 10);
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * increment is sent unchanged as inc and pid as name.
	 */
	public static String actionOnFavor(Context context, int actId, ContentSource source, String pid, int increment){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.ActionOnFavor);
		params.put("id", actId);
		params.put("type", source.getKey());
		params.put("name", pid);
		params.put("inc", increment);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String queryPosition(Context context, String where){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryPosition);
		try{
			// The caller's string must be a JSON object; on a parse error setParams is skipped and
			// the request goes out with only the defaults the params object already holds.
			JSONObject whereObj = new JSONObject(where);
			params.setParams(whereObj);
		}catch(JSONException ex){
			
		}
		return obtainInstance().postParams(context, params, 1);
	}
	
	/**
	 * Sends the given location to the ConverseLocation endpoint.
	 */
	public static String convertLocation(Context context, Location location){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.ConverseLocation);
		params.addLocation(location);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String suggestKeywords(Context context, String prefix){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.AutoKeywordSuggestion);
		params.put("prefix", prefix);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String queryCityActivities(Context context, int countPerPage, VenueType venueType){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.QueryCityActivity);
		params.addCity();
		params.put("time_type", 1);
		params.put("event_type", venueType.getLabel());
		params.addDeviceId();
		params.put("page", countPerPage);
		params.put("pagecount", 10);
		return obtainInstance().postParams(context, params, 1);
	}
	
	public static String getShortUrl(Context context, String url){
		// The url is appended to the endpoint exactly as given, with no encoding.
		String uri = ApiEndpoint.GetShortUrl.getEndpoint() + url;
		return obtainInstance().getText(context, uri);
	}
	
	public static String checkAppUpdate(Context context){
		ApiParams params = new MatrixApiParams(context, ApiEndpoint.AppUpdate);
		return obtainInstance().postParams(context, params);
	}
	
	/**
	 * Walks the supported SnsType values in their list order and includes each one whose code
	 * indexes true in the flag array, so the array must cover every supported code. Flags {false,
	 * true} with one supported type of code 1 give [{"type": that type's key}].
	 */
	private static JSONArray buildSnsArray(boolean[] toWeibo){
		JSONArray array = new JSONArray();
		for(SnsType snsType: (List<SnsType>) SnsType.getSupportedTypes()){
			if(toWeibo[snsType.getCode()]){
				JSONObject obj = null;
				try{
					obj = new JSONObject();
					obj.put("type", snsType.getKey());
					array.put(obj);
				}catch(Exception e){}
			}
		}
		return array;
	}
	
	/**
	 * For example ("orderby", "1") gives {"name":"orderby","value":"1"}; JSONObject.put throws
	 * JSONException on failure, so callers catch it.
	 */
	private static JSONObject buildNameValueObject(String name, String value) throws JSONException{
		JSONObject obj = new JSONObject();
		obj.put("name", name);
		obj.put("value", value);
		return obj;
	}
	
	/**
	 * Same Base64-of-UTF-8 text used for setProfile fields; the encoding exception is left to the
	 * caller's catch.
	 */
	private static StringBody encodeParam(String paramContent) throws UnsupportedEncodingException{
		return new StringBody(new String(Base64.encodeBase64(paramContent.getBytes("UTF-8")), "UTF-8"));
	}
	
}
