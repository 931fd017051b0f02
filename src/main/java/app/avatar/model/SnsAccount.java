/*
 * A social network account with a type, a display name and an image URL, built either directly or
 * from a JSNSAccount. Its image is fetched through the shared BitmapCache, keyed by the URL.
 */
package app.avatar.model;

import android.content.Context;
import android.graphics.Bitmap;

import iw.avatar.d.BitmapCache;
import iw.avatar.model.enums.SnsType;
import iw.avatar.model.json.JSNSAccount;
import iw.avatar.util.ViewUtils;

import java.io.Serializable;

public final class SnsAccount implements Serializable {

    private String name = "";
    private String imageUrl = "";
    private SnsType accountType;

    public SnsAccount(SnsType snsType, String name, String imageUrl) {
        this.accountType = snsType;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public SnsAccount(JSNSAccount jsonAccount) {
        // The type comes from the JSON type key, and the image URL from small_url.
        this(SnsType.fromKey(jsonAccount.type), jsonAccount.name,
                            jsonAccount.small_url);
    }

    public Bitmap loadImage(Context context) {
        BitmapCache bitmapCache = BitmapCache.getInstance(context);
        // The bitmap is looked up by imageUrl in the BitmapCache instance for this context.
        return bitmapCache.getBitmap(this.imageUrl);
    }

    public boolean isValid() {
        // The account is valid only when both the name and the image URL pass
        // ViewUtils.isNotEmpty.
        return ViewUtils.isNotEmpty(name)
                                    && ViewUtils.isNotEmpty(imageUrl);
    }

    public SnsType getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
