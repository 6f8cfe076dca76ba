/*
 * Declares the view fields of the member-tile layout and the static factories that create its
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.archor_item_view, which reaches ArchorItemViewBindingImpl through the mapper. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). bind wraps a root
 * view that is already inflated instead of inflating a new one. The fields are final and are set
 * only by the constructor, so a binding always refers to the views it was created with.
 */
package videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import videocall.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for archor_item_view, one member tile of a video call: the video view, the head shown
 * while the member's video is off, the name and the enterprise line.
 */
public abstract class ArchorItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TXCloudVideoView anchorVideoView;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final TextView mTvEntName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called by the concrete subclass, which passes the views it found by id; _localFieldCount is
   * the number of observed fields, and the subclass passes 0.
   */
  protected ArchorItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TXCloudVideoView anchorVideoView, ImageView imgUserHead, TextView mTvEntName,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorVideoView = anchorVideoView;
    this.imgUserHead = imgUserHead;
    this.mTvEntName = mTvEntName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ArchorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root and the binding is still returned; root
    // also supplies the layout params for the tile's root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArchorItemViewBinding>inflateInternal(inflater, R.layout.archor_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ArchorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is not attached and its root layout params from the XML are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArchorItemViewBinding>inflateInternal(inflater, R.layout.archor_item_view, null, false, component);
  }

  /**
   * The view's root tag must belong to this layout; a missing or foreign tag makes the mapper
   * throw instead of returning a binding.
   */
  public static ArchorItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchorItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a archor_item_view layout; the result is cast to this type.
    return (ArchorItemViewBinding)bind(component, view, R.layout.archor_item_view);
  }
}
