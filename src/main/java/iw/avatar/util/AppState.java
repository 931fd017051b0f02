/*
 * Holds the app's in-memory session state behind one static instance: location and chosen city,
 * the user's and other users' profiles, device ids, several item lists, message threads and unread
 * counters. Almost every list is built lazily by its getter, so resetLists can drop lists by
 * nulling the fields, and the next getter returns a fresh empty one. Typed caches come from
 * CacheRegistry, keyed by enum codes. Message threads are guarded by cartLock and the profile list
 * by profileLock; most other fields are read and written without locks.
 */
package iw.avatar.util;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.avatar.model.ActivityItem;
import app.avatar.model.ChatMessage;
import app.avatar.model.CinemaItem;
import app.avatar.model.CommentItem;
import app.avatar.model.CommentNotificationItem;
import app.avatar.model.GroupedPlaceAdapter;
import app.avatar.model.ItemKey;
import app.avatar.model.MTimeItem;
import app.avatar.model.MessageThread;
import app.avatar.model.SnsAccounts;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.model.enums.CodedEnum;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.EventType;
import iw.avatar.model.enums.GroupBuyTab;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.model.enums.TimeRange;
import iw.avatar.model.enums.VenueType;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.database.MessageDao;
import iw.avatar.location.AddressManager;
import iw.avatar.location.Location;
import iw.avatar.location.LocationTracker;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.comparator.DescendingKeyComparator;
import iw.avatar.util.comparator.ReverseFirstComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class AppState {
	
	/**
	 * Shared registry of key-coded CacheLists; clearAllCaches empties its lists but keeps them.
	 */
	private CacheRegistry cacheRegistry = CacheRegistry.getInstance();
	private Location lastLocation;
	private AreaSelection selectedCity;
	private UserProfile myProfile;
	/**
	 * Other users' profiles, capped by saveProfile and reached only through getProfiles, which
	 * creates the list on demand.
	 */
	private List profiles;
	private String phoneNumber;
	private String deviceId;
	private String subscriberId;
	/**
	 * Each CinemaItem passed to addRecords since the last clearAllCaches, without duplicates.
	 * getCities hands out this list itself.
	 */
	private List addedRecords;
	private UniqueSortedList recentList;
	private UniqueSortedList favoriteList;
	private UniqueSortedList historyList;
	private UniqueSortedList notifyList;
	private UniqueSortedList cartList;
	/**
	 * Also holds deduplicated CinemaItems from addRecords, but neither clearAllCaches nor
	 * resetLists empties it, so findRecordById still finds items after a reset.
	 */
	private List recentRecords;
	private PagedList dateList;
	private PagedList timeList;
	private PagedList siteList;
	private PagedList reviewList;
	private GroupedPlaceAdapter modelCache;
	private PagedList searchCityList;
	private PagedList searchRecordList;
	private PagedList entryList;
	private List notifyGroups;
	private int unreadCount;
	/**
	 * True only if the most recent setUnreadCount changed the value.
	 */
	private boolean unreadChanged;
	private int extraCount;
	private boolean extraChanged;
	
	/**
	 * Created at class load; every static method works on this one object.
	 */
	private static AppState instance = new AppState();
	/**
	 * Guards the message-thread list returned by getGroups.
	 */
	private static Object cartLock = new Object();
	/**
	 * Guards the profile list and the trim in saveProfile.
	 */
	private static Object profileLock = new Object();
	
	public AppState(){
		addedRecords = new ArrayList();
		recentRecords = new ArrayList();
		lastLocation = null;
		selectedCity = null;
		phoneNumber = null;
		deviceId = null;
		subscriberId = null;
		extraCount = 0;
		unreadCount = 0;
		unreadChanged = false;
		extraChanged = false;
	}
	
	/**
	 * 根据非动态的输入值
	 */
	public static CacheList getCacheByKey(int showKey){
		// Keys without a case in CacheRegistry's switch throw a RuntimeException, so callers must
		// pass one of its defined codes.
		return instance.cacheRegistry.getOrCreateTypedCache(showKey);
	}

	public static CacheList getCacheForEventType(EventType selectDate) {
		return getCacheForCode(selectDate);
	}

	public static CacheList getCacheForSearchMode(SearchMode selectMode) {
		return getCacheForCode(selectMode);
	}

	public static CacheList getCacheForVenueType(VenueType selectVenue) {
		return getCacheForCode(selectVenue);
	}

	public static CacheList getCacheForGroupBuyTab(GroupBuyTab currentTab) {
		return getCacheForCode(currentTab);
	}

	private static CacheList getCacheForCode(CodedEnum requestCode){
		// Each enum passed here is a CodedEnum, and its code is used as the cache key, so two
		// enums with the same code share one list.
		return getCacheByKey(requestCode.getCode());
	}

	public static CacheList getCacheForTimeRange(TimeRange selectTime) {
		return getCacheForCode(selectTime);
	}

	public static GroupedPlaceAdapter getModelCache(Context context) {
		// Created on first use with the first caller's context and kept afterwards. clearAllCaches
		// empties it, but resetLists does not drop it.
		if(instance.modelCache == null)
			instance.modelCache = new GroupedPlaceAdapter(context);
		return instance.modelCache;
	}

	public static ActivityItem getMaidFromIntent(Intent data){
		// The intent must carry an ItemKey under "extra_maid". Its pageIndex picks the cache, and
		// itemId with site picks the item.
		ItemKey maid = (ItemKey)data.getSerializableExtra("extra_maid");
		return getMaid(maid.site, maid.itemId, maid.pageIndex);	
	}

	private static ActivityItem getMaid(ContentSource site, int dayId, int showKey){
		CacheList data = getCacheByKey(showKey);
		// Returns null when no item in that cache matches both the id and the source.
		return data.findByDayAndSite(dayId, site);
	}
	
	public static ActivityItem getMaidByKey(ItemKey key){
		return getMaid(key.site, key.itemId, key.pageIndex);
	}
	
	public static MTimeItem getCache(int requestCode){
		// Looks in cache 10 first and then in 11, returning the first MTime item with this id.
		return instance.cacheRegistry.findShowtime(requestCode);
	}
	
	public static void resetSearch() {
		clearAllCaches();
		// The list is only emptied if it has already been created.
		if(instance.favoriteList != null)
			instance.favoriteList.clear();
	}
	
	public static void updateLocation(Context context, Location location) {
		// Null or invalid fixes are dropped without touching the stored location.
		if(location == null || !location.isValid())
			return;
		if(Location.isBetterThan(location, instance.lastLocation)) {
			// The address lookup receives the old location along with the new one before the field
			// is replaced.
			AddressManager.getInstance(context).requestAddress(location, instance.lastLocation);
			instance.lastLocation = location;
		}
		// Compares by identity, so it is true when the stored location is this very object, which
		// is the case right after a replacement above.
		boolean locationChanged = instance.lastLocation == location;

		AvatarLog.info(LogCategory.LOCATION, new StringBuilder("New loc: ").append(location.toString()).append(". Location changed: ").append(locationChanged).toString());
	}
	
	public static void setSelectedCity(Context context, AreaSelection newCity) {
		// Only a non-null city is saved. Passing null clears the in-memory choice but keeps the
		// saved name, so getCity will restore that city.
		if(newCity != null)
			PropertyManager.putString2(context, "pre_key_last_select_city", newCity.getName());
		instance.selectedCity = newCity;
	}

	public static void addRecords(Context context, List newMembers)
	{
		// Each item is added once to both addedRecords and recentRecords, tested with contains.
		for (CinemaItem newMember : (List<CinemaItem>)newMembers)
			if (!instance.addedRecords.contains(newMember))
			{
				instance.addedRecords.add(newMember);
				addRecord(newMember);
			}
		
		if(instance.modelCache == null)
			instance.modelCache = new GroupedPlaceAdapter(context);
		// The model cache receives the whole list as passed, including items already seen.
		instance.modelCache.setRecords(newMembers);
	}
	/**
	 * 添加私信
	 * @param entry
	 */
	public static void addEntry(ChatMessage entry) {
		// Looked up before cartLock is taken; findGroupById takes the same lock itself.
		MessageThread group = findGroupById(entry.getOppositeId());
		List groups = getGroups();
		synchronized(cartLock) {
			if(group == null)
				groups.add(new MessageThread(entry));
			else {
				// The thread is taken out before addMessage and put back afterwards, so the sorted
				// list receives it with the new message already in it. A new opponent id gets a
				// new thread.
				groups.remove(group);
				group.addMessage(entry);
				groups.add(group);
			}
		}
	}
	
	/**
	 * 收藏
	 * @param activity
	 */
	public static void addToFavorites(StatusWithProfile activity) {
		List tagifies = getCartList();
		// Adds to the cart list, and only if the item is not already there.
		if(!tagifies.contains(activity))
			tagifies.add(activity);
	}

	public static void setDateOf(StatusWithProfile activity, Date endDate) {
		// Each remove reports whether the item was in that list. The removals happen before
		// setLastTime changes the item, and only the lists that held the item get it back.
		boolean existHistory = getHistoryList().remove(activity);
		boolean existReminder = getRecentList().remove(activity);
		boolean existFavorite = getFavoriteList().remove(activity);

		activity.setLastTime(endDate);
		if(existHistory)
			getHistoryList().add(activity);
		if(existReminder)
			getRecentList().add(activity);
		if(existFavorite)
			getFavoriteList().add(activity);

	}

	private static void removeEntry(MessageThread group) {
		List groups = getGroups();
		synchronized(cartLock) {
			groups.remove(group);
		}
	}

	public static void addRecord(CinemaItem member)
	{
		if (!instance.recentRecords.contains(member))
			instance.recentRecords.add(member);
	}

	public static void saveProfile(UserProfile profile) {
		synchronized(profileLock) {
			// findProfileById synchronizes on profileLock again; Java monitors are reentrant, so
			// this does not block. Removing a profile the list does not contain leaves the list
			// unchanged.
			UserProfile replacedProfile = AppState.findProfileById(profile.getUserId());

			List profilesList = getProfiles();
			profilesList.remove(replacedProfile);

			profilesList.add(profile);
			// Keeps the list bounded: past 10000 entries the front half is dropped. For example,
			// at 10001 entries 5000 are removed from the front, leaving 5001 with the new profile
			// last.
			if(profilesList.size() > 10000) {
				profilesList = getProfiles();
				int size = profilesList.size();
				for (int i=0;i < size/2; i++) {
					profilesList.remove(0);
				}
			}
		}
	}
	
	public static StatusWithProfile findByName(String name){
		// A null name returns null without searching the cart list.
		if(name == null)
			return null;
		
		List cartList = getCartList();
		Iterator it = cartList.iterator();
		StatusWithProfile aTag;
		while(it.hasNext()){
			aTag = (StatusWithProfile)it.next();
			// The name is compared with each item's getId.
			if(aTag.getId().equals(name))
				return aTag;
		}
		return null;
	}
	
	public static CommentItem findCityByName(String cityName){
		List cityList = getSearchCityList();
		Iterator it = cityList.iterator();
		CommentItem record;
		while(it.hasNext()){
			record = (CommentItem)it.next();
			if(record.getId().equals(cityName))
				return record;
		}
		return null;
	}
	
	public static void removeCityByName(String cityName){
		List cityList = getSearchCityList();
		Iterator it = cityList.iterator();
		CommentItem record;
		while(it.hasNext()){
			record = (CommentItem)it.next();
			if(record.getId().equals(cityName)){
				// Removes only the first match. The break right after remove stops the iterator
				// from advancing over the changed list.
				cityList.remove(record);
				break;
			}
		}
	}
	
	public static void removeByName(String name){
		List list = getNotifyList();
		Iterator it = list.iterator();
		StatusWithProfile aTag;
		while(it.hasNext()){
			aTag = (StatusWithProfile)it.next();
			if(aTag.getId().equals(name)){
				// Same single-match removal, applied to the notify list.
				list.remove(aTag);
				break;
			}
		}
	}
	
	public static CinemaItem findRecordById(int recordId){
		// Linear search of recentRecords by numeric id; returns null when absent.
		Iterator iter = instance.recentRecords.iterator();
		while(iter.hasNext()){
			CinemaItem member = (CinemaItem)iter.next();
			if(member.getId() == recordId)
				return member;
		}
		return null;
	}
	
	public static void resetLocation(){
		instance.lastLocation = null;
		// With the city dropped, the next getCity falls back to the saved name or to the current
		// location.
		instance.selectedCity = null;
	}
	
	public static void resetLists(){
		// Nulling rather than clearing means lists handed out earlier keep their contents, while
		// the getters build new empty ones. reviewList, modelCache and myProfile are left as they
		// are.
		instance.profiles = null;
		instance.timeList = null;
		instance.dateList = null;
		instance.siteList = null;
		instance.cartList = null;
		instance.historyList = null;
		instance.recentList = null;
		instance.favoriteList = null;
		instance.notifyList = null;
		instance.notifyGroups = null;
		instance.searchCityList = null;
		instance.searchRecordList = null;
		instance.entryList = null;
		instance.extraCount = 0;
		// Only the counts are zeroed; the changed flags keep their last values.
		instance.unreadCount = 0;
	}
	
	public static void clearAllCaches() {
		// Empties every registry cache, the added records and the model cache, then resets the
		// filter state held by SearchMode and GroupBuyTab.
		instance.cacheRegistry.clearAll();
		instance.addedRecords.clear();
		if(instance.modelCache != null)
			instance.modelCache.clearAll();
		SearchMode.resetAll();
		GroupBuyTab.resetFilters();
	}
	
	public static void addToTimeList(List<StatusWithProfile> list) {
		for (StatusWithProfile activity : list) {
			// Each item goes into the recent list and also into the cart list, where findByName
			// searches. The other three addTo methods pair a different list with the cart list in
			// the same way.
			getRecentList().add(activity);
			getCartList().add(activity);
		}
	}

	public static void addToDateList(List<StatusWithProfile> list) {
		for (StatusWithProfile activity : list) {
			getFavoriteList().add(activity);
			getCartList().add(activity);
		}
	}

	public static void addToSiteList(List<StatusWithProfile> list) {
		for (StatusWithProfile activity : list) {
			getHistoryList().add(activity);
			getCartList().add(activity);
		}
	}
	
	public static void addToRecentList(List<StatusWithProfile> list) {
		for (StatusWithProfile activity : list) {
			getNotifyList().add(activity);
			getCartList().add(activity);
		}
	}
	
	public static void addEntries(List entries) {
		// A null list is ignored; each element must be a ChatMessage.
		if(entries == null)
			return;
		for (Object object : entries) {
			ChatMessage entry = (ChatMessage) object;
			AppState.addEntry(entry);
		}
	}

	public static void removeEntries(List entries) {
		for (Object object : entries) {
			ChatMessage entry = (ChatMessage) object;
			MessageThread group = AppState.findGroupById(entry.getOppositeId());
			// A thread holding only this message is removed from the thread list first, and the
			// entry is then removed from the thread object as well. Each entry's opposite id must
			// match an existing thread.
			if(group.size() == 1)
				AppState.removeEntry(group);
			group.remove(entry);
		}
	}
	
	public static void removeGroups(List notifies) {
		for (Object object : notifies) {
			MessageThread group = (MessageThread) object;
			// Each given thread is removed under cartLock through removeEntry.
			AppState.removeEntry(group);
		}
	}

	public synchronized static Location getLocation(Context context) {
		// The tracker is only consulted when nothing is stored. Its fix goes through
		// updateLocation, so invalid fixes are still rejected.
		if(instance.lastLocation == null){
			Location newest = LocationTracker.getInstance(context).getBestLocation();
			if(newest != null)
				AppState.updateLocation(context, newest);
		}
		// Never returns null: without a stored fix it returns Location.ZERO.
		return instance.lastLocation == null ? Location.ZERO : instance.lastLocation;
	}

	public static double getLatitude(Context context) {
		Location location = getLocation(context);
		return location == null ? 0: location.getLatitude();
	}

	public static double getLongitude(Context context) {
		Location location = getLocation(context);
		return location == null ? 0: location.getLongitude();
	}
	/**
	 * 自动定位城市
	 * @param context
	 * @return
	 */
	public static AreaSelection getCurrentCity(Context context) {
		Location location = getLocation(context);
		// Resolves the city from the current fix, which is Location.ZERO when none exists.
		return location == null? null : location.resolveCity(context);
	}

	/**
	 * 获取用户选中的城市,或者系统自动定位
	 * @param context
	 * @return
	 */
	public static AreaSelection getCity(Context context) {
		AreaSelection city;
		// Order of choice: the in-memory selection, then the city saved under the last-selection
		// key, then the city of the current location.
		if (instance.selectedCity == null) {
			String lastCity = PropertyManager.getString(context,
					"pre_key_last_select_city");
			city = PropertyManager.findCityByKey(context, lastCity);
			if(city == null)
				city = getCurrentCity(context);

			// A null result leaves the field null, so the next call tries again.
			instance.selectedCity = city;
		} else
			city = instance.selectedCity;
		return city;
	}

	public static UserProfile loadProfile(Context context) {
		// Parsed once and cached. While nothing valid is stored, each call reads the preference
		// again.
		if(instance.myProfile == null) {
			try {
				String myProfileJson = PropertyManager.getString(context, "pre_key_my_profile");
				UserProfile profile = myProfileJson == null ? null :
					(UserProfile)ApiJsonParser.parseResponse(ApiEndpoint.GetProfile, myProfileJson);
				if(profile != null) {
					String qqName = PropertyManager.getString(context, "pre_key_qq_name");
					// A name stored in a separate preference is copied onto the parsed profile's
					// SNS binding via setQqName.
					profile.getSnsBinding().setQqName(qqName);
					instance.myProfile = profile;
				}
			} catch (Exception e) {
				// 读取失败时当作未登录
			}
		}
		return instance.myProfile;
	}

	public static boolean isLoggedIn(Context context) {
		// Requires both a stored profile and an SNS binding on it. getMyAccount loads the profile
		// again, but that returns the cached copy.
		return loadProfile(context) != null &&
			getMyAccount(context) != null;
	}
	/**
	 * 未读消息数
	 * @param context
	 * @return
	 */
	public static int getTotalCount(Context context) {
		// Sum of the in-memory unread count and the count MessageDao reports.
		return instance.unreadCount + MessageDao.getInstance(context).countUnread();
	}
	public static int getUnreadCount() {
		return instance.unreadCount;
	}

	public static CommentItem findRecordByName(String recordName) {
		List recordsList = getSearchRecordList();
		Iterator it = recordsList.iterator();
		CommentItem record ;
		while(it.hasNext()) {
			record = (CommentItem) it.next();
			if(record.getId().equals(recordName))
				return record;
		}
		return null;
	}
	
	public static void removeRecordByName(String recordName) {
		List recordsList = getSearchRecordList();
		Iterator it = recordsList.iterator();
		CommentItem record ;
		while(it.hasNext()) {
			record = (CommentItem) it.next();
			if(record.getId().equals(recordName)) {
				recordsList.remove(record);
				break;
			}
		}	
	}

	public static CommentItem findEntryByName(String entryName) {
		List entries = getEntryList();
		Iterator it = entries.iterator();
		CommentItem record ;
		while(it.hasNext()) {
			// Each entry is cast to CommentNotificationItem, so the entry list must hold only that
			// type.
			record = (CommentNotificationItem) it.next();
			if(record.getId().equals(entryName))
				return record;
		}
		return null;
	}
	
	public static MessageThread findGroupById(int opponentId) {
		List groups = getGroups();
		MessageThread group;
		synchronized(cartLock) {
			// The scan runs under cartLock, so addEntry and removeEntry cannot change the list
			// mid-scan. The match is on getLastMessageId.
			Iterator iter = groups.iterator();
			while(iter.hasNext()) {
				group = (MessageThread)iter.next();
				if(group.getLastMessageId() == opponentId)
					return group;
			}
		}
		return null;
	}

	public static int countGroupItems() {
		List groups = getGroups();
		int count = 0;
		synchronized(cartLock) {
			for (Object object : groups) {
				MessageThread group = (MessageThread)object;
				// Total number of messages across all threads, summed under the same lock.
				count += group.size();
			}
		}
		return count;
	}

	public static UserProfile findProfileById(int userId) {
		UserProfile profile;
		// The user's own profile is returned directly when the id matches; other ids are searched
		// in the profile list.
		if(instance.myProfile == null || instance.myProfile.getUserId() != userId) {
			synchronized(profileLock) {
				Iterator iter = getProfiles().iterator();
				while(iter.hasNext()) {
					profile = (UserProfile)iter.next();
					if(profile.getUserId() == userId)
						return profile;
				}
				return null;
			}
		}
		return instance.myProfile;
	}
	
	public static UserProfile getOrCreateProfile(ChatMessage entry) {
		UserProfile profile = AppState.findProfileById(entry.getOppositeId());
		if(profile == null) {
			// An unknown sender gets a profile built from the message and stored through
			// saveProfile.
			profile = new UserProfile(entry);
			AppState.saveProfile(profile);
		}
		return profile;
	}

	public static List getDefaultList(){
		// Key 70 maps to a plain CacheList in CacheRegistry.
		return AppState.getCacheByKey(70);
	}
	
	public static boolean hasUnread() {
		return instance.unreadCount > 0;
	}

	public static void setUnreadCount(int unread) {
		// The changed flag reflects only the last call. Starting from 3, setting 5 marks it
		// changed, and setting 5 again clears it.
		if(unread != instance.unreadCount)
			instance.unreadChanged = true;
		else
			instance.unreadChanged = false;
		instance.unreadCount = unread;
	}
	
	public static List getGroups() {
		if(instance.notifyGroups == null)
			instance.notifyGroups = new SortedList(new DescendingKeyComparator());
		return instance.notifyGroups;
	}

	public static PagedList getEntryList() {
		if (instance.entryList == null)
			instance.entryList = new PagedList();
	
		return instance.entryList;
	}

	public static PagedList getSearchCityList() {
		if(instance.searchCityList == null)
			instance.searchCityList = new PagedList(1, 20);
		return instance.searchCityList;
	}
	
	public static PagedList getSearchRecordList() {
		if(instance.searchRecordList == null)
			instance.searchRecordList = new PagedList(1, 20);
		return instance.searchRecordList;
	}

	public static List getNotifyList() {
		if(instance.notifyList == null)
			instance.notifyList = new UniqueSortedList(new ReverseFirstComparator());
		return instance.notifyList;
	}

	public static String getPhoneNumber(Context context) {
		if(instance.phoneNumber == null)
			loadPhoneInfo(context);
		return instance.phoneNumber;
	}
	public static String getDeviceId(Context context) {
		if(instance.deviceId == null)
			loadPhoneInfo(context);
		// The caller always gets a non-null id, with "0" standing for none.
		return instance.deviceId == null ? "0" : instance.deviceId;
	}
	public static String getSubscriberId(Context context) {
		if(instance.subscriberId == null)
			loadPhoneInfo(context);
		return instance.subscriberId == null ? "0" : instance.subscriberId;
	}

	private static void loadPhoneInfo(Context context) {
		// Reading telephony ids needs the phone-state permission. Missing ids are stored as "0",
		// so the id getters call this only once.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		String deviceId = tm.getDeviceId();
		instance.phoneNumber = tm.getLine1Number();
		instance.deviceId = deviceId == null ? "0" : deviceId;
		instance.subscriberId = subscriberId == null ? "0" : subscriberId;
	}

	public static List getHistoryList() {
		if (instance.historyList == null)
			instance.historyList = new UniqueSortedList();
		return instance.historyList;
	}

	public static SnsAccounts getMyAccount(Context context) {
		UserProfile profile = loadProfile(context);
		// Returns null when no profile is stored.
		return profile == null ? null	: profile.getSnsBinding();
	}
	
	private static List getCartList() {
		if (instance.cartList == null)
			instance.cartList = new UniqueSortedList(new ReverseFirstComparator());
		return instance.cartList;
	}
	
	public static List getFavoriteList() {
		if (instance.favoriteList == null)
			instance.favoriteList = new UniqueSortedList();
		return instance.favoriteList;
	}

	public static List getRecentList() {
		if (instance.recentList == null)
			instance.recentList = new UniqueSortedList();
		return instance.recentList;
	}

	public static PagedList getSiteList() {
		if (instance.siteList == null)
			instance.siteList = new PagedList();
		return instance.siteList;
	}

	public static PagedList getDateList() {
		if (instance.dateList == null)
			instance.dateList = new PagedList();
		return instance.dateList;
	}

	public static PagedList getTimeList() {
		if (instance.timeList == null)
			instance.timeList = new PagedList();
		return instance.timeList;
	}

	public static PagedList getReviewList() {
		if (instance.reviewList == null)
			instance.reviewList = new PagedList();
		return instance.reviewList;
	}

	public static List getCities() {
		// Returns the live list, not a copy, so callers see later additions and clearAllCaches.
		return instance.addedRecords;
	}

	private static List getProfiles() {
		if (instance.profiles == null)
			instance.profiles = new ArrayList();
		return instance.profiles;
	}

	public static void setMyProfile(UserProfile profile) {
		instance.myProfile = profile;
	}

	public static int getExtraCount() {
		return instance.extraCount;
	}

	public static void setExtraCount(int count) {
		// Same last-call rule as setUnreadCount.
		if(count != instance.extraCount)
			instance.extraChanged = true;
		else
			instance.extraChanged = false;
		instance.extraCount = count;
	}

	public static boolean hasChanged() {
		// True if either counter changed on its last set.
		return instance.extraChanged || instance.unreadChanged;
	}

	public static boolean hasAnyUnread(Context context) {
		UserProfile profile = loadProfile(context);
		// Adds the database-backed total, the extra count and, when a profile is stored, its
		// followed-new count; any positive sum counts as unread.
		int messageCount = getTotalCount(context) + instance.extraCount;
		if (profile != null) {
			messageCount += profile.getFollowedNewCount();
		}
		return messageCount > 0;
	}
}
