/*
 * Wraps a JProfile record and adds decoded enum views, a follow relation, an in-memory avatar
 * bitmap and counter helpers. Setters write enum labels back into the record and cache the enum,
 * while getters decode labels lazily and keep the result until applyProfile clears the caches for
 * a new record. Avatar images come from the record's image URL through BitmapCache, with a shared
 * default decoded once from resources. The bitmap field is transient, so it is left out when the
 * object is serialized.
 */
package app.avatar.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import iw.avatar.R;
import iw.avatar.d.BitmapCache;
import iw.avatar.location.Location;
import iw.avatar.model.enums.AgeRange;
import iw.avatar.model.enums.FollowRelation;
import iw.avatar.model.enums.Gender;
import iw.avatar.model.enums.MaritalStatus;
import iw.avatar.model.enums.Zodiac;
import iw.avatar.property.PropertyManager;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;

import iw.avatar.model.json.JBaseProfile;
import iw.avatar.model.json.JBasicProfile;
import iw.avatar.model.json.JProfile;

import java.io.Serializable;

/**
 * 用户档案的包装
 */
public class UserProfile implements Serializable {

	/**
	 * The backing record: every count and label getter reads straight from it, and the counter
	 * helpers change it in place.
	 */
	protected JProfile profile;
	private SnsAccounts snsBinding;
	private boolean profileLoaded = false;
	private Location location;
	private AgeRange age;
	private Gender sex;
	private MaritalStatus status;
	private Zodiac zodiac;
	private FollowRelation relation;
	private transient Bitmap bitmap;
	public static Bitmap defaultAvatar;

	/**
	 * Unlike the JProfile constructor, this one and the other wrapping constructors leave
	 * profileLoaded false.
	 */
	public UserProfile(JBasicProfile profile) {
		this.profile = new JProfile(profile);
	}

	public UserProfile(JBaseProfile profile) {
		this.profile = new JProfile(profile);
	}

	public UserProfile(JProfile profile) {
		applyProfile(profile);
	}

	public UserProfile(ChatMessage partner) {
		this.profile = new JProfile(partner);
	}

	public UserProfile(String display_name, String image_url, Bitmap bitmap, 
			AgeRange age, Zodiac zodiac, Gender sex, MaritalStatus status) {
		profile = new JProfile();
		setDisplayName(display_name);
		// An image URL takes precedence, and the bitmap is kept only when no URL is given. Each
		// enum argument must be non-null, because its setter calls getLabel on it.
		if(image_url != null) {
			setImageUrl(image_url);
		} else if(bitmap != null) {
			setBitmap(bitmap);
		}
		setAge(age);
		setZodiac(zodiac);
		setSex(sex);
		setStatus(status);
	}

	/**
	 * Clears the cached enum and relation fields so later getters decode them from the new record.
	 * The SNS binding and location are replaced only when the record supplies them, so on
	 * setProfile the old values remain when the new record lacks them.
	 */
	private void applyProfile(JProfile profile) {
		this.profile = profile;
		this.profileLoaded = true;
		this.age = null;
		this.sex = null;
		this.status = null;
		this.zodiac = null;
		this.relation = null;
		if(profile.sns_binding != null) {
			this.snsBinding = new SnsAccounts(profile.sns_binding);
		}
		// Only a positive longitude counts as a location; zero or a negative longitude leaves the
		// location as it was.
		if(profile.longitude > 0.0) {
			this.location = new Location(profile.longitude, profile.latitude);
		}
	}

	public final boolean isProfileLoaded() {
		return profileLoaded;
	}

	/**
	 * The counter helpers have no bounds, so a decrement at zero goes negative.
	 */
	public final void incrementFeedCount() {
		profile.feed_count += 1;
	}

	public final void decrementFeedCount() {
		profile.feed_count -= 1;
	}

	/**
	 * Toggles only my side of the follow and keeps his: None and IFollowHim swap, as do HeFollowMe
	 * and MutualFollow. Only the cached field changes, not profile.relationship, so the toggle
	 * lasts until setProfile clears the cache.
	 */
	public final void cycleRelation() {
		switch(getRelation()) {
		case None:
			relation = FollowRelation.IFollowHim;
			break;
		case IFollowHim:
			relation = FollowRelation.None;
			break;
		case HeFollowMe:
			relation = FollowRelation.MutualFollow;
			break;
		case MutualFollow:
			relation = FollowRelation.HeFollowMe;
			break;
		}
	}

	public final boolean isInBlackList() {
		return profile.in_black_list > 0;
	}

	public final void toggleBlackList() {
		// Multiplying by -1 flips the flag back and forth, for example 1 to -1 to 1. A value of 0
		// stays 0 and so stays off the list.
		profile.in_black_list = profile.in_black_list * -1;
	}

	public final SnsAccounts getSnsBinding() {
		return snsBinding;
	}

	public final void setCommentCount(int comment_count) {
		profile.comment_count = comment_count;
	}

	/**
	 * 清零新粉丝计数
	 */
	public final void resetFollowedNewCount(Context context) {
		// The stored JSON under the my-profile key is rewritten only when the count was positive;
		// the in-memory count is cleared in every case.
		if(profile.followed_new_count > 0) {
			PropertyManager.putJsonField(context, 
					"pre_key_my_profile", "followed_new_count", "0");
		}
		profile.followed_new_count = 0;
	}

	public final void loadImage(Context context, Callback callback) {
		// The adapter forwards the loaded CachedImage to the given callback.
		BitmapCache.getInstance(context).load(profile.image_url, 
				new ProfileCallbackAdapter(this, callback));
	}

	public final void setBitmap(Bitmap bitmap) {
		// A null argument is ignored, so an existing bitmap cannot be cleared here.
		if(bitmap != null) {
			this.bitmap = bitmap;
		}
	}

	public final void setAge(AgeRange age) {
		// The argument must be non-null. The label goes into the record and the enum is cached, so
		// getAge returns it without decoding.
		this.profile.age = age.getLabel();
		this.age = age;
	}

	public final void setStatus(MaritalStatus status) {
		this.profile.status = status.getLabel();
		this.status = status;
	}

	public final void setZodiac(Zodiac zodiac) {
		this.profile.xingzuo = zodiac.getLabel();
		this.zodiac = zodiac;
	}

	public final void setSex(Gender sex) {
		this.profile.sex = sex.getLabel();
		this.sex = sex;
	}

	public final void setProfile(JProfile profile) {
		applyProfile(profile);
	}

	public final void setDisplayName(String display_name) {
		profile.display_name = display_name;
	}

	public final JProfile getProfile() {
		return profile;
	}

	public final void removeCachedImage(Context context) {
		if(profile.image_url != null) {
			BitmapCache.getInstance(context).remove(profile.image_url);
		}
	}

	public final void setImageUrl(String image_url) { //FIXME 很诡异啊, 设置url反而设置bitmap=null?!
		// Null or empty URLs are ignored, leaving both the URL and the bitmap unchanged.
		if(image_url != null && !image_url.equals("")) {
			profile.image_url = image_url;
			bitmap = null;
		}
	}

	/**
	 * @return 用户头像或者默认头像
	 */
	public final Bitmap getAvatarBitmap(Context context) {
		// The order of preference is a locally set bitmap, then the shared default when there is
		// no URL, and otherwise whatever BitmapCache holds for the URL. The default is decoded
		// once into the static field and shared by all instances.
		if(bitmap != null) {
			return bitmap;
		}
		if(defaultAvatar == null) {
			defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_uhead);
		}
		if(profile.image_url == null || profile.image_url.length() == 0) {
			return defaultAvatar;
		}
		return BitmapCache.getInstance(context).getBitmap(profile.image_url);
	}

	public final boolean hasCustomDisplayName() {
		// Compares against the user id as text, so user 42 named "42" has no custom name.
		return profile.display_name != null && !profile.display_name.equals(String.valueOf(profile.user_id));
	}

	public final FollowRelation getRelation() {
		if(relation == null) {
			// Decoded lazily; setProfile drops it so a new profile is decoded again.
			relation = FollowRelation.fromCode(profile.relationship);
		}
		return relation;
	}

	public final boolean isSelf(Context context) {
		// False when no profile is stored; otherwise compares the two user ids.
		return AppState.loadProfile(context) != null 
				&& profile.user_id == AppState.loadProfile(context).profile.user_id;
	}

	public final boolean isFollowing() {
		final FollowRelation r = getRelation();
		return r == FollowRelation.IFollowHim || r == FollowRelation.MutualFollow;
	}

	@Override
	public boolean equals(Object o) {
		// Both the class and the user id must match, so an ExtendedProfile and a UserProfile with
		// the same id are not equal.
		return o.getClass() == this.getClass() && profile.user_id == ((UserProfile) o).profile.user_id;
	}

	public final int getFeedCount() {
		return profile.feed_count;
	}


	public final int getFollowCount() {
		return profile.follow_count;
	}

	public final int getCommentCount() {
		return profile.comment_count;
	}

	public final int getFollowedCount() {
		return profile.followed_count;
	}

	public final int getFollowedNewCount() {
		return profile.followed_new_count;
	}

	public final int getBlackListCount() {
		return profile.black_list_count;
	}

	public final void incrementFollowedCount() {
		profile.followed_count += 1;
	}

	public final void decrementFollowedCount() {
		profile.followed_count -= 1;
	}

	public final void incrementFollowCount() {
		profile.follow_count += 1;
	}

	public final void decrementFollowCount() {
		profile.follow_count -= 1;
	}

	public final void incrementBlackListCount() {
		profile.black_list_count += 1;
	}

	public final void decrementBlackListCount() {
		profile.black_list_count -= 1;
	}

	public final int getUserId() {
		return profile.user_id;
	}

	public final String getDisplayName() {
		return profile.display_name;
	}

	public final String getCity() {
		return profile.city;
	}

	public final String getImageUrl() {
		return profile.image_url;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final AgeRange getAge() {
		// fromLabel maps unmatched labels to none, so the cache is filled after the first call and
		// is not decoded again until applyProfile clears it.
		if(age == null) {
			age = AgeRange.fromLabel(profile.age);
		}
		return age;
	}

	public final Gender getSex() {
		if(sex == null) {
			sex = Gender.fromLabel(profile.sex);
		}
		return sex;
	}

	public final MaritalStatus getStatus() {
		if(status == null) {
			status = MaritalStatus.fromLabel(profile.status);
		}
		return status;
	}

	public final Zodiac getZodiac() {
		if(zodiac == null) {
			zodiac = Zodiac.fromLabel(profile.xingzuo);
		}
		return zodiac;
	}
}
