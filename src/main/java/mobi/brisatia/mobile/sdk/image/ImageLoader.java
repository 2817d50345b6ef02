/*
 * Defines the image-loading contract the SDK reaches through one shared instance, which the static
 * accessor creates on first use as the Glide-backed loader. Callers run init once with a Context,
 * then use the load and display overloads. trim, clear, clearCache, pause, resume and destroy
 * manage the loader's memory, disk cache and request flow. Overloads vary by source (URL string,
 * resource id or File), by an optional placeholder resource, an optional int corner value and an
 * optional OnImageLoader callback.
 */
package mobi.brisatia.mobile.sdk.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import mobi.brisatia.mobile.sdk.image.glide.GlideImageLoader;

/**
 *  这里使用glide
 */
public abstract class ImageLoader {
    /**
     * Public and assignable, so code can set another loader before first use; while it is null,
     * getInstance fills it.
     */
    public static ImageLoader instance = null;

    /**
     * Creates the Glide loader on the first call and returns that same object on each later call,
     * unless the field is reassigned.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    /**
     * 调用:ImageLoader.getInstance().init(this)
     * @param context
     */
    public abstract void init(Context context);

    /**
     * 调用:ImageLoader.getInstance().trim(TRIM_MEMORY_MODERATE)
     * @param level
     */
    public abstract void trim(int level);

    /**
     * 调用:ImageLoader.getInstance().clear()
     */
    public abstract void clear();

    /**
     * 调用:ImageLoader.getInstance().clearCache()
     */
    public abstract void clearCache();

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();

    /**
     * Returns the Drawable directly instead of through a callback; the Glide implementation blocks
     * until the load ends and returns null on failure.
     */
    public abstract Drawable loadImage(final String url);

    public abstract void loadImage(String url, OnImageLoader onImageLoader);

    public abstract void loadImage(String url, int dp, OnImageLoader onImageLoader);

    public abstract void displayImage(String url, ImageView imageView);

    public abstract void displayImage(int resId, ImageView imageView);

    public abstract void displayImage(String url, ImageView imageView, OnImageLoader onImageLoader);

    public abstract void displayImage(String url, ImageView imageView, int dp);

    public abstract void displayImage(int resId, ImageView imageView, int dp);

    public abstract void displayImage(String url, ImageView imageView, int dp, OnImageLoader onImageLoader);

    public abstract void displayImage(File file, ImageView imageView);

    public abstract void displayImage(File file, ImageView imageView, int dp);

    public abstract void displayImage(String url, int loadImgId, ImageView imageView);

    public abstract void displayImage(int resId, int loadImgId, ImageView imageView);

    public abstract void displayImage(File file, int loadImgId, ImageView imageView);

    public abstract void displayImage(String url, int loadImgId, ImageView imageView, int dp);

    public abstract void displayImage(int resId, int loadImgId, ImageView imageView, int dp);

    public abstract void displayImage(File file, int loadImgId, ImageView imageView, int dp);

    public abstract void displayGif(int resId, ImageView imageView);

    public abstract void displayImageCircle(String url, int loadImgId, ImageView imageView);

    public abstract void displayImage(String url, int loadImgId, ImageView imageView, OnImageLoader onImageLoader);

    public abstract void displayImage(String url, int loadImgId, ImageView imageView, int dp, OnImageLoader onImageLoader);

    /**
     * Load callback: onStart runs before the request is made, then onFail or onComplete with the
     * decoded Drawable once it finishes.
     */
    public interface OnImageLoader {
        void onStart();

        void onFail();

        void onComplete(Drawable drawable);

    }

}
