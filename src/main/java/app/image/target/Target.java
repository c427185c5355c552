/*
 * Declares what a load target must do: hold the current Request, take the placeholder, error,
 * result and clear notifications during a load, and give its size to a SizeReadyCallback. As a
 * LifecycleListener it also gets start, stop and destroy events.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends LifecycleListener {

  @Nullable
  Request getRequest();

  void setRequest(@Nullable Request request);

  void onLoadStarted(@Nullable Drawable placeholder);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onResourceReady( @NonNull R resource, @Nullable Transition<? super R> transition);

  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * The size goes through the callback rather than a return value, so it can be supplied later;
   * removeCallback withdraws a callback that has not yet been used.
   */
  void getSize( @NonNull SizeReadyCallback cb);

  void removeCallback( @NonNull SizeReadyCallback cb);

}
