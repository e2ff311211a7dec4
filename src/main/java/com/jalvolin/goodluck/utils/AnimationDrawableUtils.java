package com.jalvolin.goodluck.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a frame animation from a drawable resource once on an ImageView, with a hook before the
 * first frame and one after the last.
 */
public class AnimationDrawableUtils {

    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        Drawable drawable = imageView.getContext().getResources().getDrawable(resourceId);
        imageView.setImageDrawable(drawable);
        if (onStart != null) {
            onStart.run();
        }
        int duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
            animation.start();
        }
        if (onComplete != null) {
            new Handler(Looper.getMainLooper()).postDelayed(onComplete, duration);
        }
    }
}
