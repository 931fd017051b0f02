/*
 * Turns JSON text returned by server endpoints into app model objects, choosing the mapping from
 * the ApiEndpoint that produced it. parseResponse is the main entry. It reads the envelope's
 * "code" and turns any code other than 0 or 1 into a ServerException. It then switches on the
 * endpoint to a private helper that pulls a named array or object and maps each element through
 * JsonMapper into a wrapper type. parseByApi takes a bare JSON array with no envelope. Some
 * helpers also store each parsed profile in AppState as they go.
 */
package iw.avatar.model.json;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.c.ErrorCodes;
import iw.avatar.c.ServerException;
import iw.avatar.location.Location;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.model.enums.ContentSource;
import app.avatar.model.ActivityItem;
import app.avatar.model.ChatMessage;
import app.avatar.model.CinemaItem;
import app.avatar.model.CommentItem;
import app.avatar.model.CommentNotificationItem;
import app.avatar.model.DamaiActivityItem;
import app.avatar.model.DianpinActivityItem;
import app.avatar.model.DoubanItem;
import app.avatar.model.ExtendedProfile;
import app.avatar.model.GroupOnItem;
import app.avatar.model.MTimeItem;
import app.avatar.model.SnsAccount;
import app.avatar.model.StatusItem;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.TopicItem;
import app.avatar.model.UserProfile;
import iw.avatar.model.json.damai.JBaseDamaiActivity;
import iw.avatar.model.json.dianping.JArea;
import iw.avatar.model.json.dianping.JBaseDianpinActivity;
import iw.avatar.model.json.dianping.JSimpleDianpinActivity;
import iw.avatar.model.json.dianping.JXDJResult;
import iw.avatar.model.json.douban.JBaseDoubanActivity;
import iw.avatar.model.json.groupon.JBaseGroupOnActivity;
import iw.avatar.model.json.mtime.JBaseCinema;
import iw.avatar.model.json.mtime.JBaseMTimeActivity;
import iw.avatar.model.json.mtime.JMTimeCinema;
import iw.avatar.property.AllianceInfo;
import iw.avatar.property.question.JQuestion;
import iw.avatar.property.question.QuestionItem;
import iw.avatar.property.question.QuestionList;
import iw.avatar.util.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so every method depends only on its arguments, apart from the AppState profile
 * writes.
 */
public final class ApiJsonParser {

	/**
	 * A false "need_update" comes back as ServerException code 10 instead of an empty list, so a
	 * caller sees "nothing new" as an exception. Otherwise each "question_set" element is mapped
	 * to a JQuestion, wrapped in a QuestionItem and added in array order to a list tagged with
	 * "xdj_version".
	 */
	private static QuestionList parseQuestionSet(JSONObject o)
			throws ServerException, JSONException {
		boolean needUpdate = o.getBoolean("need_update");
		if (!needUpdate)
			throw new ServerException(10,
					"do not need to update question set");
		// Read only after the flag check, so a no-update response without a version still yields
		// the code-10 exception rather than a JSONException.
		int version = o.getInt("xdj_version");
		QuestionList list = new QuestionList(version);
		JSONArray set = o.getJSONArray("question_set");
		for (int i = 0; i < set.length(); ++i) {
			JSONObject question = set.getJSONObject(i);
			JQuestion jq = (JQuestion) JsonMapper.fromJson(JQuestion.class, question);
			QuestionItem qi = new QuestionItem(jq);
			list.addQuestion(qi);
		}
		return list;
	}

	/**
	 * Parse JSON string from server. The result should be a list of
	 * activities. If success, returns the data. Returns null if the api is
	 * not handled here.
	 * 
	 * @param api
	 *            : api used to pull the data
	 * @param data
	 *            : JSON string
	 * @return : object contains data or null
	 * @throws ServerException 
	 */
	@SuppressWarnings("rawtypes")
	public static Object parseByApi(ApiEndpoint api, String data) throws ServerException {
		try {
			// Thrown inside the try so that the null case is logged by the catch below before it
			// reaches the caller.
			if (data == null)
				throw new ServerException(11);

			// Unlike parseResponse, the text here is a bare JSON array with no "code" envelope.
			// The switch has the single case GetGroupOnList. Because parseGroupOnList swallows
			// JSONException and returns null, malformed text also yields null here rather than an
			// exception.
			switch (api) {
			case GetGroupOnList:
				return parseGroupOnList(data);
			}
			return null;
		} catch (ServerException e) {
			// Logs the symbolic name of the error code, then rethrows the same exception object
			// unchanged.
			AvatarLog.error(LogCategory.JSONPARSER, ErrorCodes.nameOf(e
					.getCode())
					+ ": " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Both malformed JSON and a missing field surface as JSONException. That exception is logged
	 * and replaced by ServerException code 10, so the caller never sees JSONException.
	 */
	public static String getStringField(final String data, final String field) throws ServerException {
		try {
			JSONObject o = new JSONObject(data);
			return o.getString(field);
		} catch (JSONException e) {
			AvatarLog.error(LogCategory.JSONPARSER, e.getMessage());
			throw new ServerException(10);
		}
	}

	/**
	 * Returns null when data is not a JSON array, after logging the exception; parseByApi passes
	 * that null straight on.
	 */
	@SuppressWarnings("rawtypes")
	private static List  parseGroupOnList(String data) {
		List result = null;
		try {
			JSONArray array = new JSONArray(data);
			result = parseActivities(array, ContentSource.GroupOn);
		} catch (JSONException e) {
			AvatarLog.logException(e);
		}
		return result;
	}

	/**
	 * One UserProfile per element, in array order. Unlike parseActivities, a single bad element
	 * aborts the whole list, because the JSONException propagates.
	 */
	private static List<UserProfile> parseProfiles(JSONArray data) throws ServerException, JSONException {
		List<UserProfile> result = new ArrayList<UserProfile>();
		final int length = data.length();
		for (int i = 0; i < length; ++i) {
			JBaseProfile p = (JBaseProfile) JsonMapper.fromJson(JBaseProfile.class, data.getJSONObject(i));
			result.add(new UserProfile(p));
		}
		return result;
	}

	/**
	 * Creates the list in a first switch on src, then maps each element in a second switch.
	 * Failures are per element, so the result can be shorter than the input: five elements where
	 * the third fails to map give a list of four.
	 */
	@SuppressWarnings("rawtypes")
	private static List parseActivities(JSONArray activities, ContentSource src) {
		List result;
		if (src == null)
			result = new ArrayList<ActivityItem>();
		else {
			switch (src) {
			case MTime:				
				result = new ArrayList<MTimeItem>();
				break;
			case Dianpin:				
				result =  new ArrayList<DianpinActivityItem>();
				break;
			case Damai:			
				result =  new ArrayList<DamaiActivityItem>();
				break;
			case Douban:		
				result =  new ArrayList<DoubanItem>();
				break;
			case GroupOn:		
				result =  new ArrayList<GroupOnItem>();
				break;
			default: 
				result = null;
			}
		}

		final int count = activities.length();
		for (int i = 0; i < count; ++i) {
			// The try covers a single element, so any exception from reading, mapping or wrapping
			// it is logged and the loop moves on to the next index.
			try {
				JSONObject activity = activities.getJSONObject(i);
				ActivityItem item;
				// Each case pairs a JSON mapper class with its item class. Adding a source needs a
				// matching case here, in the list-creation switch and in the add switch below.
				switch (src) {
				case MTime:
					JBaseMTimeActivity mtime = (JBaseMTimeActivity) JsonMapper.fromJson(JBaseMTimeActivity.class, activity);
					item = new MTimeItem(mtime);
					break;
				case Dianpin:
					JBaseDianpinActivity dianpin = (JBaseDianpinActivity) JsonMapper.fromJson(JBaseDianpinActivity.class, activity);
					item = new DianpinActivityItem(dianpin);
					break;
				case Damai:
					JBaseDamaiActivity damai = (JBaseDamaiActivity) JsonMapper.fromJson(JBaseDamaiActivity.class, activity);
					item = new DamaiActivityItem(damai);
					break;
				case Douban:
					JBaseDoubanActivity douban = (JBaseDoubanActivity) JsonMapper.fromJson(JBaseDoubanActivity.class, activity);
					item = new DoubanItem(douban);
					break;
				case GroupOn:
					JBaseGroupOnActivity groupon = (JBaseGroupOnActivity) JsonMapper.fromJson(JBaseGroupOnActivity.class, activity);
					item = new GroupOnItem(groupon);
					break;
				default:
					item = null;
				}

				// The item was built in the case for the same src, so each cast matches the
				// object's class.
				if (src != null) {
					switch (src) {
					case MTime:
						result.add((MTimeItem) item);
						break;
					case Dianpin:
						result.add((DianpinActivityItem) item);
						break;
					case Damai:
						result.add((DamaiActivityItem) item);
						break;
					case Douban:
						result.add((DoubanItem) item);
						break;
					case GroupOn:
						result.add((GroupOnItem) item);
						break;
					}
				} else {
					result.add(item);
				}
			} catch (Exception e) {
				AvatarLog.logException(e);
			}
		}
		return result;

	}

	/**
	 * Copies the array under key into a String[] of the same length and order. An empty array
	 * gives a zero-length result, and a missing key throws JSONException.
	 */
	public static String[] getStringArray(JSONObject o, String key) throws JSONException {
		JSONArray list = o.getJSONArray(key);
		final int count = list.length();
		String[] result = new String[count];
		for (int i = 0; i < count; ++i) {
			result[i] = list.getString(i);
		}
		return result;
	}

	/**
	 * Each element must hold a "profile" object; "feed" is optional. Serves the follow, fans and
	 * black lists.
	 */
	private static List<ExtendedProfile> parseFollowList(JSONArray arr)
			throws ServerException, JSONException {
		List<ExtendedProfile> list = new ArrayList<ExtendedProfile>();

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JSONObject jStatus = null;
			// A missing "feed" is swallowed here, leaving jStatus null for the mapping below.
			try {
				jStatus = o.getJSONObject("feed");
			} catch (JSONException e) {}
			
			JSONObject jProfile = o.getJSONObject("profile");

			// When the mapper yields null, the ExtendedProfile below is built with a null
			// StatusItem instead of failing.
			JStatus js = (JStatus) JsonMapper.fromJson(JStatus.class, jStatus);
			JBaseProfile jp = (JBaseProfile) JsonMapper.fromJson(JBaseProfile.class, jProfile);

			StatusItem si = (js != null? new StatusItem(js) : null);
			list.add(new ExtendedProfile(jp, si));
		}

		return list;
	}

	/**
	 * Both "feed" and "profile" are required in every element. Each profile is saved to AppState
	 * as soon as it is parsed. If the fourth element is malformed, the first three profiles are
	 * already stored even though the exception discards the list.
	 */
	private static List<StatusWithProfile> parseStatuses(final JSONObject data)
			throws ServerException, JSONException {
		JSONArray arr = data.getJSONArray("statuses");
		List<StatusWithProfile> list = new ArrayList<StatusWithProfile>();

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JSONObject jStatus = o.getJSONObject("feed");
			JSONObject jProfile = o.getJSONObject("profile");

			JStatus js = (JStatus) JsonMapper.fromJson(JStatus.class, jStatus);
			JBaseProfile jp = (JBaseProfile) JsonMapper.fromJson(JBaseProfile.class,
					jProfile);
			UserProfile up = new UserProfile(jp);
			StatusWithProfile swp = new StatusWithProfile(js, up);
			AppState.saveProfile(up);
			list.add(swp);
		}

		return list;
	}

	/**
	 * Unboxes whatever parseResponse returns. For endpoints whose case yields a list or other
	 * object, the cast throws ClassCastException.
	 */
	public static boolean parseBoolean(ApiEndpoint api, String data) throws ServerException {
		return (Boolean) parseResponse(api, data);
	}
	
	/**
	 * Parse JSON string from server. The result should be single data (boolean,
	 * string etc.) or list of activities. If success, returns the data. If the
	 * server reports an error, parsing fails or the result is null, throws
	 * ServerException.
	 * 
	 * @param api
	 *            : api used to pull the data
	 * @param data
	 *            : JSON string
	 * @return : object contains data
	 * @throws ServerException 
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Object parseResponse(ApiEndpoint api, String data) throws ServerException {
		// Endpoints with no case in the switch leave this null, and the guard after the switch
		// turns that into ServerException code 11.
		Object result = null;

		try {
			if (data == null)
				throw new ServerException(11, "api return null");

			JSONObject response = new JSONObject(data);
			// A missing or non-integer "code" raises JSONException, which becomes ServerException
			// code 10 in the catch at the end.
			int code = response.getInt("code");
			// Both 0 and 1 count as success. Codes that ErrorCodes does not recognise are
			// collapsed to 12, so a reply with code 9999 and message "x" becomes
			// ServerException(12, "x").
			if (code != 0 && code != 1) {
				String msg; 
				// "message" is optional; an absent or unreadable one becomes an empty string.
				try {
					msg = response.getString("message");
				} catch (Exception e) {
					msg = "";
				}
				if (!ErrorCodes.isKnownError(code)) {
					code = 12;
				}
				throw new ServerException(code, msg);
			}

			switch (api) {
			case QueryMovies:
				JSONArray movies = response.getJSONArray("activities");				
				result = parseActivities(movies, ContentSource.MTime);
				break;
			case QueryTicket:
				JSONArray tickets = response.getJSONArray("activities");				
				result =  parseActivities(tickets, ContentSource.Damai);
				break;
			case QueryCityActivity:
				final JSONArray venues = response.getJSONArray("activities");
				result =  parseActivities(venues, ContentSource.Douban);
				break;
			// These three endpoints use the full Dianpin mapping through parseActivities, where
			// bad elements are skipped. GuessShop instead uses parseShops with the simplified
			// mapping, where one bad element fails the call.
			case QueryLocalShops:
			case QueryAreaShops:
			case SearchShops:
				final JSONArray shops = response.getJSONArray("shops");
				result =  parseActivities(shops, ContentSource.Dianpin);
				break;
			case GuessShop:
				result =  parseShops(response);
				break;
			case AddSNSAccount:
				JSNSAccount jsns = (JSNSAccount) JsonMapper.fromJson(JSNSAccount.class, response.getJSONObject("data"));
				result =  new SnsAccount(jsns);
				break;
			case QueryPosition:
				result =  parsePosition(response);
				break;
			// Returns the mapped JMTimeCinema itself, while QueryCinemas wraps each entry in a
			// CinemaItem.
			case QueryCinema:
				JSONObject cinemaObj = response.getJSONObject("cinema_info");
				result =  (JMTimeCinema) JsonMapper.fromJson(JMTimeCinema.class, cinemaObj);
				break;
			case QueryCinemas:
				result =  parseCinemas(response);
				break;
			case GetCityAreaDistrict:
				result =  parseAreas(response);
				break;
			case GetAlliance:
				result =  parseAlliances(response);
				break;
			case GetProfile:
				JSONObject jData = response.getJSONObject("profile");
				JProfile profile = (JProfile) JsonMapper.fromJson(JProfile.class, jData);
				result =  new UserProfile(profile);
				break;
			case CreateMessage:
				result =  parseIdList(response);
				break;
			case RetrieveMessage:
				result =  parseMessages(response);
				break;
			case RetrieveCityResource:
				result =  parseCityResources(response);
				break;
			case StatusNearby:
			case StatusFriendsTimeline:
				result =  parseStatuses(response);
				break;
			case StatusUserTimeline:
				result =  parseUserTimeline(response);
				break;
			// The "status" object is mapped as the status, and its nested "profile" object as the
			// profile. The local named jStatus holds that nested profile. The profile is also
			// saved to AppState, as in parseStatuses.
			case QueryStatus:
				JSONObject jResult = response.getJSONObject("status");
				JSONObject jStatus = jResult.getJSONObject("profile");
				JStatus js = (JStatus) JsonMapper.fromJson(JStatus.class, jResult);
				JBaseProfile jp = (JBaseProfile) JsonMapper.fromJson(JBaseProfile.class, jStatus);
				UserProfile up = new UserProfile(jp);
				StatusWithProfile swp = new StatusWithProfile(js, up);
				AppState.saveProfile(up);
				result =  swp;
				break;
			case GetStatusComments:
				result =  parseStatusComments(response);
				break;
			case GetFollowList:
			case GetFansList:
				result =  parseFollowList(response.getJSONArray("data"));
				break;
			case GetActivityComment:
				result =  parseCommentList(response);
				break;
			case GetMyComment:
				result =  parseCommentNotifications(response);
				break;
			case GetTopics:
				result =  parseTopics(response);
				break;
			case GetLoadingImgs:
				result =  parseLoadingImgs(response);
				break;
			case AddActivityComment:
				result =  response.getString("id");
				break;
			case AddStatusComment:
				result =  response.getString("comment_id");
				break;
			// GetCompressedXML and GetQuestionSet both return the "data" string as is, without
			// parsing it further.
			case GetCompressedXML:
				result =  response.getString("data");
				break;
			case GetQuestionSet:
				result =  response.getString("data");
				break;
			case GetSwitchUserList:
				result =  parseProfiles(response.getJSONArray("users"));
				break;
			case GetBlackList:
				result =  parseFollowList(response.getJSONArray("black_list"));
				break;
			// AppUpdate and the two location endpoints map the whole response object, not a
			// sub-object.
			case AppUpdate:
				result =  (JAppUpdateResponse) JsonMapper.fromJson(JAppUpdateResponse.class, response);
				break;
			case ConverseLocation:
			case ReverseGecode:
				JLocation jLocation = (JLocation) JsonMapper.fromJson(JLocation.class, response);
				// Only longitude and latitude are kept. parsePosition, by contrast, also tags the
				// location "server" and reads an optional accuracy.
				result =  new Location(jLocation.longitude, jLocation.latitude);
				break;
			// The code-10 "no update" exception from parseQuestionSet passes through the
			// ServerException catch below, so it is logged with the endpoint name before reaching
			// the caller.
			case XDJGetQuestions:
				result =  parseQuestionSet(response);
				break;
			case XDJGetShops:
			case XDJGetMoreShops:
				JXDJResult xdshops = (JXDJResult) JsonMapper.fromJson(JXDJResult.class, response.getJSONObject("result"));
				result =  xdshops;
				break;
			// Both suggestion endpoints read the same "subfix" key into a String[].
			case AutoKeywordSuggestion:
			case AutoLocationSuggestion:
				result = getStringArray(response, "subfix");
				break;
			case SwitchUser:
			case StatusDelete:		
			case RemoveSNSAccount:	
			case ShareFeed:
			case FriendShipCreate: 
			case FriendShipDestroy:
			case DeleteActivityComment:
			case DeleteStatusComment:
			case ChangeMessageFlag:
			case AddRemoveBlackList:
			case ActionOnFavor:
				// Any code other than 0 or 1 was already thrown at the envelope check, so this
				// value is true whenever the method returns; failure arrives only as an exception.
				int codeValue = response.getInt("code");
				result =  (codeValue == 0) || (codeValue == 1);
			}		

			// Also catches helpers that signal failure with null. For example, CreateMessage with
			// an id of "abc" makes parseIdList return null, which ends here as code 11.
			if (result == null) {
				throw new ServerException(11, "parse result is null, how can it be?");
			}
			return result;
		} catch (JSONException e) {
			throw new ServerException(10);
		} catch (ServerException e) {
			// Prefixes the endpoint name so that log lines can be traced to the call that failed.
			AvatarLog.error(LogCategory.JSONPARSER, api.name() + "," + ErrorCodes.nameOf(e.getCode()) + ": " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Returns the "imgs" strings in array order; a non-string entry is read with
	 * JSONArray.getString.
	 */
	private static List<String> parseLoadingImgs(JSONObject json) throws JSONException {
		JSONArray data = json.getJSONArray("imgs");
		List<String> list = new ArrayList<String>();
		final int length = data.length();
		for (int i = 0; i < length; ++i) {
			list.add(data.getString(i));
		}
		return list;
	}

	/**
	 * Maps each element of "comments" through JComment. Any bad element aborts the whole list.
	 */
	private static List<CommentItem> parseStatusComments(JSONObject json)
			throws ServerException, JSONException {
		List<CommentItem> list = new ArrayList<CommentItem>();
		JSONArray data = json.getJSONArray("comments");
		for (int i = 0; i < data.length(); ++i) {
			JSONObject jComment = data.getJSONObject(i);
			JComment jc = (JComment) JsonMapper.fromJson(JComment.class, jComment);
			CommentItem item = new CommentItem(jc);
			list.add(item);
		}
		return list;
	}

	/**
	 * Keeps only each element's "feed" as a raw JStatus. Unlike parseStatuses, the profile is
	 * neither read nor saved to AppState.
	 */
	private static List<JStatus> parseUserTimeline(JSONObject json)
			throws ServerException, JSONException {
		JSONArray arr = json.getJSONArray("statuses");
		List<JStatus> list = new ArrayList<JStatus>();

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JSONObject jfeed = o.getJSONObject("feed");

			JStatus jResult = (JStatus) JsonMapper.fromJson(JStatus.class, jfeed);
			list.add(jResult);
		}

		return list;
	}

	/**
	 * Returns the "city_resource" values as an int array of the same length and order.
	 */
	private static int[] parseCityResources(JSONObject json) throws JSONException {
		JSONArray data = json.getJSONArray("city_resource");
		final int len = data.length();
		int[] result = new int[len];
		for (int i = 0; i < len; ++i) {
			result[i] = data.getInt(i);
		}
		return result;
	}

	/**
	 * Any failure gives null rather than a partial array. This includes a missing "ids" key or an
	 * id beyond int range such as "3000000000", which Integer.parseInt rejects.
	 */
	private static int[] parseIdList(JSONObject json) {
		// ids are read as strings; returns null if any of them cannot be parsed
		int[] result = null;
		try {
			String[] strings = getStringArray(json, "ids");
			final int len = strings.length;
			result = new int[len];
			for (int i = 0; i < len; i++) {
				result[i] = Integer.parseInt(strings[i]);
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * Each "messages" element is mapped to a JSimpleMessage and wrapped in a ChatMessage, in array
	 * order.
	 */
	private static List<ChatMessage> parseMessages(JSONObject json)
			throws ServerException, JSONException {
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		JSONArray arr = json.getJSONArray("messages");
		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JSimpleMessage jsm = (JSimpleMessage) JsonMapper.fromJson(JSimpleMessage.class, o);
			ChatMessage cm = new ChatMessage(jsm);
			list.add(cm);
		}
		return list;
	}

	/**
	 * Returns the mapped JArea objects directly, without a wrapper type.
	 */
	private static List<JArea> parseAreas(JSONObject json)
			throws ServerException, JSONException {
		JSONArray data = json.getJSONArray("areas");
		final int len = data.length();
		List<JArea> areas = new ArrayList<JArea>();
		for (int i = 0; i < len; i++) {
			final JArea area = (JArea) JsonMapper.fromJson(JArea.class, data.getJSONObject(i));
			areas.add(area);
		}
		return areas;
	}

	/**
	 * Each "alliance" element is mapped to a JAlliance and wrapped in an AllianceInfo.
	 */
	private static List<AllianceInfo> parseAlliances(JSONObject json)
			throws ServerException, JSONException {
		JSONArray data = json.getJSONArray("alliance");
		final int len = data.length();
		List<AllianceInfo> result = new ArrayList<AllianceInfo>();
		for (int i = 0; i < len; i++) {
			final JAlliance jalliance = (JAlliance) JsonMapper.fromJson(JAlliance.class, data.getJSONObject(i));
			AllianceInfo info = new AllianceInfo(jalliance); 
			result.add(info);
		}
		return result;
	}

	/**
	 * Each "cinemas" element is mapped to a JBaseCinema and wrapped in a CinemaItem, in array
	 * order.
	 */
	private static List<CinemaItem> parseCinemas(JSONObject json)
			throws ServerException, JSONException {
		List<CinemaItem> list = new ArrayList<CinemaItem>();
		JSONArray arr = json.getJSONArray("cinemas");
		final int len = arr.length();
		for (int i = 0; i < len; i++) {
			JSONObject ci = arr.getJSONObject(i);
			JBaseCinema jbc = (JBaseCinema) JsonMapper.fromJson(JBaseCinema.class, ci);
			CinemaItem item = new CinemaItem(jbc);
			list.add(item);
		}
		return list;
	}

	/**
	 * Longitude and latitude are required and throw JSONException if absent. Accuracy is optional:
	 * when present it is narrowed from double to float, and when absent or unreadable it stays as
	 * the constructor set it.
	 */
	private static Location parsePosition(JSONObject json) throws JSONException {
		double longitude = json.getDouble("longitude");
		double latitude = json.getDouble("latitude");
		Location location = new Location(longitude, latitude, "server");
		try {
			double accuracy = json.getDouble("accuracy");
			location.setAccuracy((float) accuracy);
		} catch (Exception e) {
			// accuracy is optional
		}
		return location;
	}

	/**
	 * Used for GuessShop. It reads the same "shops" key as the search endpoints but maps through
	 * JSimpleDianpinActivity, and a bad element aborts the whole list.
	 */
	private static List<DianpinActivityItem> parseShops(JSONObject json)
			throws ServerException, JSONException {
		JSONArray shops = json.getJSONArray("shops");
		List<DianpinActivityItem> list = new ArrayList<DianpinActivityItem>();
		final int len = shops.length();
		for (int i = 0; i < len; i++) {
			JSONObject jShop = shops.getJSONObject(i);
			JSimpleDianpinActivity jsa = (JSimpleDianpinActivity) JsonMapper.fromJson(JSimpleDianpinActivity.class, jShop);
			list.add(new DianpinActivityItem(jsa));
		}
		return list;
	}

	/**
	 * Same shape as parseStatusComments: "comments" elements mapped through JComment into
	 * CommentItem.
	 */
	private static List<CommentItem> parseCommentList(JSONObject json) throws ServerException, JSONException {
		List<CommentItem> list = new ArrayList<CommentItem>();
		JSONArray arr = json.getJSONArray("comments");

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JComment jr = (JComment) JsonMapper.fromJson(JComment.class, o);
			CommentItem item = new CommentItem(jr);
			list.add(item);
		}

		return list;
	}
	
	/**
	 * Reads the same "comments" key as the comment lists, but maps each element through
	 * JCommentNotification instead.
	 */
	private static List<CommentNotificationItem> parseCommentNotifications(JSONObject json) throws ServerException, JSONException {
		List<CommentNotificationItem> list = new ArrayList<CommentNotificationItem>();
		JSONArray arr = json.getJSONArray("comments");

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JCommentNotification jr = (JCommentNotification) JsonMapper.fromJson(JCommentNotification.class, o);
			CommentNotificationItem item = new CommentNotificationItem(jr);
			list.add(item);
		}

		return list;
	}

	/**
	 * Topics come from the "lists" array, each mapped through JTopic and wrapped in a TopicItem.
	 */
	private static List<TopicItem> parseTopics(JSONObject json) throws ServerException, JSONException {
		List<TopicItem> list = new ArrayList<TopicItem>();
		JSONArray arr = json.getJSONArray("lists");

		for (int i = 0; i < arr.length(); ++i) {
			JSONObject o = arr.getJSONObject(i);
			JTopic jr = (JTopic) JsonMapper.fromJson(JTopic.class, o);
			TopicItem item = new TopicItem(jr);
			list.add(item);
		}
		
		return list;
	}
}
