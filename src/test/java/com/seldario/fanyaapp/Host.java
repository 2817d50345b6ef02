package com.seldario.fanyaapp;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowVideoView;

/**
 * The part a device plays that Robolectric leaves out. This host decodes no video: a video view
 * that starts playing gets the error a player gives for a format it can't play.
 */
public final class Host {
    /**
     * Weak keys let views of finished screens go; membership gives each view its error once.
     */
    private static final Set<VideoView> PLAYED = Collections.newSetFromMap(new WeakHashMap<>());

    private Host() {
    }

    public static void playVideos(View view) {
        if (view instanceof VideoView && view.isShown()) {
            ShadowVideoView video = shadowOf((VideoView) view);
            // Only a view in the START state with a URI and an error listener, and only the first
            // time.
            if (video.getCurrentVideoState() == ShadowVideoView.START && video.getVideoURIString() != null
                    && video.getOnErrorListener() != null && PLAYED.add((VideoView) view)) {
                // The player argument is null, so listeners must not use it.
                video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
            }
        }
        // Children are walked even under a hidden parent; the isShown check above keeps them out.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                playVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
