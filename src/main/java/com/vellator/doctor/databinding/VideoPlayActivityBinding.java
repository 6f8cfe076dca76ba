/*
 * Exposes the title area and the VideoView of the player screen as final fields, and supplies
 * static factories that inflate video_play_activity or bind an existing view of it. The
 * constructor stores what a concrete subclass finds and passes in. Factories without a component
 * argument forward the default component, so all paths end in inflateInternal or the base bind
 * with this layout id.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for video_play_activity: the title include and the VideoView that plays a work
 * order's video.
 */
public abstract class VideoPlayActivityBinding extends ViewDataBinding {
  /**
   * Typed as plain View although it is the title area, so only View methods reach it through this
   * field.
   */
  @NonNull
  public final View titleLayout;

  /**
   * The playback view; its source, start and stop are driven from outside through this field.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Stores the two views as handed in; the concrete subclass passes 0 local fields.
   */
  protected VideoPlayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View titleLayout, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.videoView = videoView;
  }

  /**
   * When attachToRoot is true the screen's views are added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoPlayActivityBinding>inflateInternal(inflater, R.layout.video_play_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, as when the result is passed straight to setContentView.
   */
  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoPlayActivityBinding>inflateInternal(inflater, R.layout.video_play_activity, null, false, component);
  }

  /**
   * For a view already inflated from video_play_activity without a binding.
   */
  public static VideoPlayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_play_activity layout; the result is cast to this type.
    return (VideoPlayActivityBinding)bind(component, view, R.layout.video_play_activity);
  }
}
