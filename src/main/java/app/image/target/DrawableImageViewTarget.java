/*
 * Shows Glide load results in an ImageView. Placeholders and error drawables are set on the view
 * directly, and a loaded resource goes to the subclass's displayResource. An Animatable resource
 * is started as soon as it is ready and kept in the animatable field; onStop pauses it and onStart
 * resumes it. Starting, failing and clearing a load each reset the subclass display and the
 * animatable before the new drawable is shown. Because the class is abstract, subclasses supply
 * the Transition.ViewAdapter methods.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

public abstract class DrawableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

  /**
   * Animatable resource now shown, or null. maybeUpdateAnimatable sets it, and the start, stop and
   * clear hooks read it.
   */
  @Nullable
  public Animatable animatable;

  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Called with null when the view should drop the previous resource, and with the resource itself
   * from onResourceReady.
   */
  public abstract void displayResource(@Nullable Z resource);

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // The subclass display is reset before the placeholder is set, so the placeholder is the last
    // thing written to the view.
    displayResource(null);
    maybeUpdateAnimatable(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Unlike onLoadStarted and onLoadCleared, this does not call the superclass.
    displayResource(null);
    maybeUpdateAnimatable(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public void onResourceReady( @NonNull Z resource, @Nullable Transition<? super Z> transition) {
    if (transition != null) {
      // the cast fails for any transition that is not a NoTransition
      NoTransition<? super Z> defaultTransition = (NoTransition) transition;
    }
    displayResource(resource);
    maybeUpdateAnimatable(resource);
  }

  /**
   * A null or non-Animatable resource only drops the reference and stops nothing, so a caller that
   * may hold a running animation stops it first, as onLoadCleared does.
   */
  public final void maybeUpdateAnimatable(@Nullable Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    if (animatable != null) {
      // This must come before maybeUpdateAnimatable(null) drops the reference; in the other order
      // the animation would keep running with nothing left to stop it.
      animatable.stop();
    }
    displayResource(null);
    maybeUpdateAnimatable(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }
}
