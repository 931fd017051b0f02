package iw.avatar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import iw.avatar.R;
import iw.avatar.d.BitmapCache;
import iw.avatar.sync.ImageLoadTask;
import iw.avatar.util.Callback;

/**
 * Shows a spinner, or the background placeholder when one is set, until its bitmap is shown.
 */
public class AsyncImageView extends RelativeLayout {

    private static final int DEFAULT_SCALE_TYPE = -1;
    /**
     * The array order is the index read from the scale-type attribute. -1 or any value outside the
     * array keeps the ImageView default.
     */
    private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX, ScaleType.FIT_XY,
            ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE };
    
    private ProgressBar progressBar;
    private Drawable background;
    private ImageView backgroundView;
    ImageView imageView;
    private ImageLoadTask loadTask;
    boolean loaded = false;
    String imageUrl;
    Runnable pendingCallback;
    Callback loadListener;
    
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadListener = new ImageLoadCallback(this);
        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.image_view, this);
        progressBar = (ProgressBar) inflatedView.findViewById(R.id.meow_loading);
        backgroundView = (ImageView) inflatedView.findViewById(R.id.image_view_background);
        imageView = (ImageView) inflatedView.findViewById(R.id.image_view);
        // Attribute indices read: 0 is the background resource, 1 the image URL and 2 the scale
        // type. A URL given here starts loading at once.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
        int resId = customAttrs.getResourceId(0, 0);
        setBackgroundResId(resId);
        imageUrl = customAttrs.getString(1);
        if (imageUrl != null) {
            loadImage(imageUrl);
        }
        int scaleType = customAttrs.getInt(2, DEFAULT_SCALE_TYPE);
        if (scaleType >= 0 && scaleType < SCALE_TYPES.length) {
            setScaleType(SCALE_TYPES[scaleType]);
        }
        customAttrs.recycle();
    }

    /**
     * With a background set, the background view replaces the spinner. The image stays hidden
     * while either one is visible.
     */
    private void setProgressVisibility(int visibility) {
        if (background == null) {
            progressBar.setVisibility(visibility);
        } else {
            backgroundView.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }
    
    public final void setBackgroundResId(int resId) {
        try {
            // An id of 0 or a missing resource leaves the background unchanged.
            background = getContext().getResources().getDrawable(resId);
        } catch (Resources.NotFoundException ex) {
        }
        if (background != null) {
            backgroundView.setBackgroundDrawable(background);
            setProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * Null clears the image but still hides the placeholder.
     */
    public final void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        setProgressVisibility(View.INVISIBLE);
    }
    
    public final void setScaleType(ScaleType type) {
        imageView.setScaleType(type);
    }
    
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public final boolean isLoaded() {
        return loaded;
    }

    public final void cancelLoad() {
        if (loadTask != null) {
            loadTask.interrupt();
        }
        if (pendingCallback != null) {
            imageView.removeCallbacks(pendingCallback);
        }
    }

    public final void loadImage(final String imageUrl) {
        this.imageUrl = imageUrl;
        // loaded is reset and the previous load is cancelled before the new one starts.
        loaded = false;
        cancelLoad();
        try {
            setProgressVisibility(View.VISIBLE);
            Bitmap image = BitmapCache.getInstance(getContext()).getBitmap(imageUrl);
            // A cache hit is shown at once; a miss starts an async load whose listener sets
            // loaded.
            if (image != null) {
                imageView.setImageBitmap(image);
                setProgressVisibility(View.INVISIBLE);
                loaded = true;
            } else {
                loadTask = BitmapCache.getInstance(getContext()).load(imageUrl, loadListener);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Throws unless the image view holds a BitmapDrawable.
     */
    public final Bitmap getBitmap2() {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }
    
    public final void recoverImage() {
        BitmapCache.getInstance(getContext()).touch(imageUrl);
        // A reload is needed when there is no drawable, the drawable is not a BitmapDrawable, or
        // its bitmap is null or recycled.
        boolean needRecover = false;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                needRecover = true;
            }
        } else {
            needRecover = true;
        }
        if (needRecover) {
            setBitmap(null);
            // A finished task's bitmap is gone too, so the image is loaded again (loadImage
            // cancels the current task first).
            loadImage(imageUrl);
        }
    }
    
    /**
     * A drawing failure, such as a recycled bitmap, triggers recovery instead of propagating.
     */
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception ex) {
            recoverImage();
            return true;
        }
    }
    
    /**
     * True when any ancestor, not only the direct parent, is one of the two async scroll views.
     */
    public final boolean isInScrollContainer() {
        ViewParent parent = getParent();
        boolean isInScrollContainer = false;
        if (parent != null) {
            while (parent != null) {
                if (parent instanceof AsyncScrollView || parent instanceof AsyncHorizontalScrollView) {
                    isInScrollContainer = true;
                }
                parent = parent.getParent();
            }
        } else {
            isInScrollContainer = false;
        }
        return isInScrollContainer;
    }
    
    static void onBitmapApplied(AsyncImageView view) {
        view.setProgressVisibility(View.INVISIBLE);
        view.loaded = true;
    }

}
