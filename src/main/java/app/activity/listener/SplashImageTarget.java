/*
 * Glide target for the splash image. A loaded bitmap is put into the activity's img view and
 * starts the countdown, while a failed load goes straight to home.
 */
package app.activity.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldavo.xxdaq.main.activity.SplashActivity;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class SplashImageTarget extends BitmapImageViewTarget {
    public final SplashActivity activity;

    public SplashImageTarget(SplashActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
        // Sets img directly rather than the ImageView given to super, so the bitmap lands on the
        // activity's own view.
        activity.img.setImageBitmap(resource);
        SplashActivity.startCountdownFor(activity);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        SplashActivity.navigateToHomeFor(activity);
    }
}
