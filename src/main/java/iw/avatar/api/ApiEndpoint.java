/*
 * Maps each server call to an endpoint string and a base URL. The constants fall into four groups:
 * three share a server path through MATRIX, SNS or SNS_API and use the call's name as the
 * endpoint, while the last group carries a full URL with its parent path as the base. The enum
 * only stores the pair; callers decide how to send it.
 */
package iw.avatar.api;

/**
 * The server apis. Form posts send getEndpoint() as the "api" field to getBaseUrl(); uploads post
 * to getEndpoint() as a full URL, and the GET apis append their query to getEndpoint().
 */
public enum ApiEndpoint {
	/**
	 * The endpoint string is written out and not taken from name(), so renaming a constant alone
	 * does not change the api name that is sent.
	 */
	CreateMessage("CreateMessage", ApiEndpoint.MATRIX),
	RetrieveMessage("RetrieveMessage", ApiEndpoint.MATRIX),
	HasNewMessage("HasNewMessage", ApiEndpoint.MATRIX),
	ChangeMessageFlag("ChangeMessageFlag", ApiEndpoint.MATRIX),
	RetrieveCityResource("RetrieveCityResource", ApiEndpoint.MATRIX),
	AddActivityComment("AddActivityComment", ApiEndpoint.MATRIX),
	GetActivityComment("GetActivityComment", ApiEndpoint.MATRIX),
	DeleteActivityComment("DeleteActivityComment", ApiEndpoint.MATRIX),
	QueryActivity("QueryActivity", ApiEndpoint.MATRIX),
	GetCityAreaDistrict("GetCityAreaDistrict", ApiEndpoint.MATRIX),
	XDJGetQuestions("XDJGetQuestions", ApiEndpoint.MATRIX),
	XDJGetShops("XDJGetShops", ApiEndpoint.MATRIX),
	XDJGetMoreShops("XDJGetMoreShops", ApiEndpoint.MATRIX),
	GetQuestionSet("GetQuestionSet", ApiEndpoint.MATRIX),
	GuessShop("GuessShop", ApiEndpoint.MATRIX),
	QueryTicket("QueryTicket", ApiEndpoint.MATRIX),
	QueryCinemas("QueryCinemas", ApiEndpoint.MATRIX),
	QueryCinema("QueryCinema", ApiEndpoint.MATRIX),
	QueryMovies("QueryMovies", ApiEndpoint.MATRIX),
	GetSwitchUserList("GetSwitchUserList", ApiEndpoint.MATRIX),
	SwitchUser("SwitchUser", ApiEndpoint.MATRIX),
	AutoLocationSuggestion("AutoLocationSuggestion", ApiEndpoint.MATRIX),
	AutoKeywordSuggestion("AutoKeywordSuggestion", ApiEndpoint.MATRIX),
	SearchShops("SearchShops", ApiEndpoint.MATRIX),
	QueryLocalShops("QueryLocalShops", ApiEndpoint.MATRIX),
	QueryAreaShops("QueryAreaShops", ApiEndpoint.MATRIX),
	ActionOnFavor("ActionOnFavor", ApiEndpoint.MATRIX),
	QueryPosition("QueryPosition", ApiEndpoint.MATRIX),
	ConverseLocation("ConverseLocation", ApiEndpoint.MATRIX),
	ReverseGecode("ReverseGecode", ApiEndpoint.MATRIX),
	QueryCityActivity("QueryCityActivity", ApiEndpoint.MATRIX),
	AppUpdate("AppUpdate", ApiEndpoint.MATRIX),
	/**
	 * From here the base is the SNS path; each api name is still the constant's own name.
	 */
	GetProfile("GetProfile", ApiEndpoint.SNS),
	QueryStatus("QueryStatus", ApiEndpoint.SNS),
	StatusNearby("StatusNearby", ApiEndpoint.SNS),
	StatusFriendsTimeline("StatusFriendsTimeline", ApiEndpoint.SNS),
	StatusUserTimeline("StatusUserTimeline", ApiEndpoint.SNS),
	StatusDelete("StatusDelete", ApiEndpoint.SNS),
	AddStatusComment("AddStatusComment", ApiEndpoint.SNS),
	GetStatusComments("GetStatusComments", ApiEndpoint.SNS),
	DeleteStatusComment("DeleteStatusComment", ApiEndpoint.SNS),
	FriendShipCreate("FriendShipCreate", ApiEndpoint.SNS),
	FriendShipDestroy("FriendShipDestroy", ApiEndpoint.SNS),
	GetFollowList("GetFollowList", ApiEndpoint.SNS),
	GetFansList("GetFansList", ApiEndpoint.SNS),
	GetBlackList("GetBlackList", ApiEndpoint.SNS),
	AddRemoveBlackList("AddRemoveBlackList", ApiEndpoint.SNS),
	AddSNSAccount("AddSNSAccount", ApiEndpoint.SNS),
	RemoveSNSAccount("RemoveSNSAccount", ApiEndpoint.SNS),
	GetMyComment("GetMyComment", ApiEndpoint.SNS),
	ShareFeed("ShareFeed", ApiEndpoint.SNS),
	/**
	 * These use the SNS_API path instead of SNS.
	 */
	GetLoadingImgs("GetLoadingImgs", ApiEndpoint.SNS_API),
	GetTopics("GetTopics", ApiEndpoint.SNS_API),
	GetCompressedXML("GetCompressedXML", ApiEndpoint.SNS_API),
	GetProperties("GetProperties", ApiEndpoint.SNS_API),
	GetAlliance("GetAlliance", ApiEndpoint.SNS_API),
	/**
	 * Uploads: the endpoint is the full posting URL, and the base is its parent path rather than
	 * one of the shared constants.
	 */
	SetProfile("http://service.example/avatarsns/upload/SetProfile", "http://service.example/avatarsns/upload"),
	StatusUpload("http://service.example/avatarsns/upload/StatusUpload", "http://service.example/avatarsns/upload"),
	/**
	 * The endpoint ends with a question mark, so callers append the query parameters directly.
	 */
	GetGroupOnDetails("http://service.example/groupon/details?", "http://service.example/groupon"),
	GetGroupOnList("http://service.example/groupon/list?", "http://service.example/groupon"),
	GetGroupOnLocal("http://service.example/groupon/local?", "http://service.example/groupon"),
	GetGroupOnRecommendList("http://service.example/groupon/recommend?", "http://service.example/groupon"),
	/**
	 * The fixed parameters are already in the endpoint, which ends at latlng=, so a caller appends
	 * only the latlng value.
	 */
	GoogleReverseGecode("http://maps.example/maps/api/geocode/json?sensor=true&language=zh-CN&latlng=", "http://maps.example/maps/api/geocode"),
	/**
	 * Ends at url=, so the caller appends the address to be shortened.
	 */
	GetShortUrl("http://service.example/shorturl?url=", "http://service.example/shorturl");

	/**
	 * The constants above reach these as ApiEndpoint.MATRIX and so on, because an enum constant
	 * may not use a later static field by its simple name; since these are compile-time constants,
	 * their values are inlined, not null.
	 */
	private static final String MATRIX = "http://service.example/matrix/avatar";
	private static final String SNS = "http://service.example/avatarsns/snsapi";
	private static final String SNS_API = "http://service.example/avatarsns/api";

	/**
	 * The api name, or a full URL for the last group.
	 */
	private final String endpoint;
	/**
	 * The server path the request goes to; for the last group it is the endpoint's parent path.
	 */
	private final String baseUrl;

	private ApiEndpoint(String endpoint, String baseUrl) {
		this.endpoint = endpoint;
		this.baseUrl = baseUrl;
	}

	public final String getEndpoint() {
		return endpoint;
	}

	public final String getBaseUrl() {
		return baseUrl;
	}
}
