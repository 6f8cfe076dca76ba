/*
 * Declares the typed view fields of the video-call screen layout and the static factories that
 * create its binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.video_call_activity, which reaches VideoCallActivityBindingImpl through the mapper. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). bind wraps a root that
 * is already inflated. The fields are public and final, so the activity reads the views straight
 * from the binding, and each field refers for the binding's whole life to the view passed to the
 * constructor.
 */
package videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import videocall.R;
import videocall.widget.AnchorListView;

/**
 * Binding for video_call_activity: the member video tiles (AnchorListView), the call timer and the
 * row of call controls. Clicks are wired by VideoCallActivity.
 */
public abstract class VideoCallActivityBinding extends ViewDataBinding {
  @NonNull
  public final AnchorListView anchorList;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView txtExit;

  @NonNull
  public final TextView txtHealth;

  @NonNull
  public final TextView txtSpeaker;

  @NonNull
  public final TextView txtSwitchCamera;

  @NonNull
  public final TextView txtTransfer;

  @NonNull
  public final TextView txtTriage;

  @NonNull
  public final TextView txtTurnVoice;

  /**
   * Called by the concrete subclass with the views found by id, in the order of these parameters;
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected VideoCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorListView anchorList, Chronometer chronometer, TextView txtExit, TextView txtHealth,
      TextView txtSpeaker, TextView txtSwitchCamera, TextView txtTransfer, TextView txtTriage,
      TextView txtTurnVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorList = anchorList;
    this.chronometer = chronometer;
    this.txtExit = txtExit;
    this.txtHealth = txtHealth;
    this.txtSpeaker = txtSpeaker;
    this.txtSwitchCamera = txtSwitchCamera;
    this.txtTransfer = txtTransfer;
    this.txtTriage = txtTriage;
    this.txtTurnVoice = txtTurnVoice;
  }

  @NonNull
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen view is added to root and the binding is still returned;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCallActivityBinding>inflateInternal(inflater, R.layout.video_call_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned unattached and its root layout params from the
    // XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoCallActivityBinding>inflateInternal(inflater, R.layout.video_call_activity, null, false, component);
  }

  /**
   * The root's tag must be this layout's tag; otherwise the mapper throws instead of returning a
   * binding.
   */
  public static VideoCallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a video_call_activity layout; the result is cast to this type.
    return (VideoCallActivityBinding)bind(component, view, R.layout.video_call_activity);
  }
}
