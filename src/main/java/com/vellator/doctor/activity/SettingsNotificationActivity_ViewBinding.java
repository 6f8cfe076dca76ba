/*
 * Connects SettingsNotificationActivity to its layout. The constructor looks up each required view
 * by id and casts it into the activity's fields, then attaches debounced click listeners that
 * forward to the activity's onViewClicked. unbind reverses all of it. The two views that carry
 * listeners are also kept in this object so unbind can detach them later. A missing view, or one
 * of the wrong type, makes the constructor throw.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.suke.widget.SwitchButton;

public class SettingsNotificationActivity_ViewBinding implements Unbinder {
  private SettingsNotificationActivity target;

  /**
   * Held only so unbind can remove the click listener from the rl_voice_vib row.
   */
  private View view7f080352;

  private View view7f0800b1;

  public SettingsNotificationActivity_ViewBinding(SettingsNotificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsNotificationActivity_ViewBinding(final SettingsNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnRecInfo = Utils.findRequiredViewAsType(source, R.id.btn_rec_info, "field 'btnRecInfo'", SwitchButton.class);
    target.btnShowDetail = Utils.findRequiredViewAsType(source, R.id.btn_show_detail, "field 'btnShowDetail'", SwitchButton.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvDetailMsg = Utils.findRequiredViewAsType(source, R.id.tv_detail_msg, "field 'tvDetailMsg'", TextView.class);
    target.tvTitleVoiceVib = Utils.findRequiredViewAsType(source, R.id.tv_title_voice_vib, "field 'tvTitleVoiceVib'", TextView.class);
    // A single lookup serves both the rlVoiceVib field and its click handler.
    view = Utils.findRequiredView(source, R.id.rl_voice_vib, "field 'rlVoiceVib' and method 'onViewClicked'");
    target.rlVoiceVib = Utils.castView(view, R.id.rl_voice_vib, "field 'rlVoiceVib'", RelativeLayout.class);
    view7f080352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsNotificationActivity target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleCenter = null;
    target.btnRecInfo = null;
    target.btnShowDetail = null;
    target.llDetail = null;
    target.tvDetailMsg = null;
    target.tvTitleVoiceVib = null;
    target.rlVoiceVib = null;

    // Detaching the listeners drops the references they hold to the activity.
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
  }
}
