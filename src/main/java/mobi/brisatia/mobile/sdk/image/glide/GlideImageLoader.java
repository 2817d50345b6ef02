/*
 * Implements the loader contract on top of Glide. init stores Glide's global instance and an
 * application-scoped RequestManager. The memory, cache, pause, resume and destroy calls and both
 * callback loadImage variants go through those two fields, so init must run first or they hit null
 * fields. Each displayImage, displayImageCircle and displayGif call instead asks Glide for a
 * manager from the ImageView's own context, which ties that request to it. Each displayImage
 * builder turns off the crossfade, then may add a placeholder, a rounded-corner or circle
 * transform, and a RequestListener that forwards outcomes to OnImageLoader.
 */
package mobi.brisatia.mobile.sdk.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.image.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public static final String TAG = "GlideImageLoader";
    /**
     * Glide's global object, set by init; used for trimming and clearing caches.
     */
    public Glide mGlide;
    /**
     * Bound to the application context, so its requests follow no Activity lifecycle; pause,
     * resume and destroy act only on requests made through it, which are the loadImage calls, not
     * the display calls.
     */
    public RequestManager mRequestManager;

    @Override
    public void init(Context context) {
        // The application context is used for both, so the loader keeps no reference to the
        // Activity or Service passed in.
        mGlide = Glide.get(context.getApplicationContext());
        mRequestManager = Glide.with(context.getApplicationContext());
    }

    @Override
    public void trim(int level) {
        // Passes a ComponentCallbacks2 level such as TRIM_MEMORY_MODERATE straight through, and
        // Glide shrinks its memory cache and bitmap pool to match.
        mGlide.trimMemory(level);
    }

    @Override
    public void clear() {
        // Empties the memory cache and bitmap pool; Glide asserts this runs on the main thread.
        mGlide.clearMemory();
    }

    @Override
    public void clearCache() {
        // Glide clears memory on the main thread and the disk off it, so either thread may call.
        new Handler(Looper.getMainLooper()).post(() -> mGlide.clearMemory());
        // Starts a fresh thread on every call, so clearCache returns before the disk clear has
        // finished.
        new Thread(() -> mGlide.clearDiskCache()).start();
    }

    @Override
    public void resume() {
        mRequestManager.resumeRequests();
    }

    @Override
    public void pause() {
        mRequestManager.pauseRequests();
    }

    @Override
    public void destroy() {
        // Clears the requests and targets this manager tracks and detaches it from its lifecycle.
        mRequestManager.onDestroy();
    }

    @Override
    public Drawable loadImage(String url) {
        try {
            // submit() with no size loads at the image's original size into a FutureTarget.
            Future<Drawable> future = mRequestManager.load(url).submit();
            try {
                // Blocks until the load finishes; Glide rejects this call on the main thread,
                // where the exception lands in the outer catch and the method returns null.
                return future.get();
            } catch (InterruptedException e) {
                Log.e(TAG, "loadImage", e);
                // Restores the interrupt flag that InterruptedException cleared, so code higher up
                // the stack can still see it.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                Log.e(TAG, "loadImage", e);
            }
        } catch (Throwable e) {
        }
        // Reached on interruption, on a failed load, or on any exception thrown while building the
        // request.
        return null;
    }

    @Override
    public void loadImage(String url, final OnImageLoader listener) {
        // onStart fires synchronously, before Glide has begun the request.
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = mRequestManager.load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                // Returning false lets Glide hand the resource to the target as usual.
                return false;
            }
        });
        // There is no view target, so the Drawable reaches the caller only through onComplete.
        builder.submit();
    }

    @Override
    public void loadImage(String url, int dp, final OnImageLoader listener) {
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = mRequestManager.load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                return false;
            }
        });
        // Radius dp and margin 0: for example dp = 10 rounds all four corners with radius 10 and
        // leaves the edges flush.
        builder.transform(new RoundedCornersTransformation(dp, 0))
                .submit();
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        // dontAnimate drops the crossfade, so a recycled view switches images without a
        // transition.
        builder.dontAnimate().into(imageView);
    }

    @Override
    public void displayImage(int resId, ImageView imageView) {
        // An int model is read as an Android resource id.
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(resId);
        builder.dontAnimate().into(imageView);
    }

    @Override
    public void displayImage(String url, final ImageView imageView, OnImageLoader listener) {
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                return false;
            }
        });
        // The listener runs before the ImageView is set, and its false return is what still lets
        // Glide set the view.
        builder.dontAnimate().into(imageView);
    }

    @Override
    public void displayImage(String url, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        // Once a transform is set explicitly, into(imageView) no longer adds the crop or fit it
        // would otherwise pick from the view's scale type.
        builder.dontAnimate().transform(new RoundedCornersTransformation(dp, 0)).into(imageView);
    }

    @Override
    public void displayImage(int resId, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(resId);
        builder.dontAnimate().transform(new RoundedCornersTransformation(dp, 0)).into(imageView);
    }

    @Override
    public void displayImage(String url, ImageView imageView, int dp, final OnImageLoader listener) {
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                return false;
            }
        });
        builder.dontAnimate().transform(new RoundedCornersTransformation(dp, 0)).into(imageView);
    }

    @Override
    public void displayImage(File file, ImageView imageView) {
        // A File model is decoded from local storage, with no network fetch.
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(file);
        builder.dontAnimate().into(imageView);
    }

    @Override
    public void displayImage(File file, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(file);
        builder.dontAnimate().transform(new RoundedCornersTransformation(dp, 0)).into(imageView);
    }

    @Override
    public void displayImage(String url, int loadImgId, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        // The placeholder resource stays in the view until the load completes.
        builder.dontAnimate().placeholder(loadImgId).into(imageView);
    }

    @Override
    public void displayImage(int resId, int loadImgId, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(resId);
        builder.dontAnimate().placeholder(loadImgId).into(imageView);
    }

    @Override
    public void displayImage(int resId, int loadImgId, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(resId);
        builder.dontAnimate().placeholder(loadImgId).transform(new RoundedCornersTransformation(dp, 0)).into(imageView);

    }

    @Override
    public void displayImage(File file, int loadImgId, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(file);
        builder.dontAnimate().placeholder(loadImgId).into(imageView);
    }

    @Override
    public void displayImage(File file, int loadImgId, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(file);
        builder.dontAnimate().placeholder(loadImgId).transform(new RoundedCornersTransformation(dp, 0)).into(imageView);

    }

    @Override
    public void displayImage(String url, int loadImgId, ImageView imageView, int dp) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        // Here the rounded corners come from RequestOptions.bitmapTransform passed to apply(),
        // while the other rounded overloads call transform() directly.
        builder.dontAnimate().placeholder(loadImgId).apply(RequestOptions.
                bitmapTransform(new RoundedCornersTransformation(dp, 0))).into(imageView);

    }
    @Override
    public void displayImageCircle(String url, int loadImgId, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        // circleCropTransform center-crops to a square and masks it to a circle, so a non-square
        // image loses its outer edges.
        builder.dontAnimate().placeholder(loadImgId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);

    }
    /**
     * loadImgId is the placeholder shown while loading and after a failure.
     */
    @Override
    public void displayImage(String url, int loadImgId, ImageView imageView, final OnImageLoader listener) {
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                return false;
            }
        });
        builder.dontAnimate().placeholder(loadImgId).into(imageView);
    }

    /**
     * As in the overload above, with loadImgId as placeholder. The dp value is used as a pixel radius.
     */
    @Override
    public void displayImage(String url, int loadImgId, ImageView imageView, int dp, final OnImageLoader listener) {
        if (listener != null) listener.onStart();
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) listener.onComplete(resource);
                return false;
            }
        });
        // Same listener flow as above, with the corner transform added after the placeholder.
        builder.dontAnimate().placeholder(loadImgId).transform(new RoundedCornersTransformation(dp, 0)).into(imageView);
    }

    @Override
    public void displayGif(int resId, ImageView imageView) {
        // asGif forces GIF decoding, so a resource that is not a GIF makes the load fail rather
        // than show a still image.
        Glide.with(imageView.getContext())
                .asGif()
                .load(resId)
                .into(imageView);
    }


}
