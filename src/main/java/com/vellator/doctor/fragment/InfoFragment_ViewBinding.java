/*
 * Looks up ten views of InfoFragment by id in the inflated view and stores them in the fragment's
 * fields, then clears them all on unbind. Each lookup throws if the id is missing or the view has
 * a different type, so the layout must contain every id with the matching class. The binding holds
 * the fragment until the first unbind, and a second unbind throws.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment; the first unbind nulls it, and that null is what detects a repeat call.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.netRequestPromptTextView = Utils.findRequiredViewAsType(source, R.id.net_request_prompt_textView, "field 'netRequestPromptTextView'", TextView.class);
    target.netRequestPromptProgressBar = Utils.findRequiredViewAsType(source, R.id.net_request_prompt_progressBar, "field 'netRequestPromptProgressBar'", ProgressBar.class);
    target.hintImage = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hintImage'", ImageView.class);
    target.hintTxt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hintTxt'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", LinearLayout.class);
    target.afterLodingHintLayout = Utils.findRequiredViewAsType(source, R.id.after_loding_hint_layout, "field 'afterLodingHintLayout'", LinearLayout.class);
    target.loadingHint = Utils.findRequiredViewAsType(source, R.id.loding_hint, "field 'loadingHint'", LinearLayout.class);
    target.mScrollViewH = Utils.findRequiredViewAsType(source, R.id.main_info_scroll_view, "field 'mScrollViewH'", HorizontalScrollView.class);
    target.mainInfoScrollLayout = Utils.findRequiredViewAsType(source, R.id.main_info_scroll_layout, "field 'mainInfoScrollLayout'", LinearLayout.class);
    target.mainInfoViewpager = Utils.findRequiredViewAsType(source, R.id.main_info_viewpager, "field 'mainInfoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // The target is cleared before the fields, so the check holds even if nulling is interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be collected while the fragment
    // instance lives on.
    target.netRequestPromptTextView = null;
    target.netRequestPromptProgressBar = null;
    target.hintImage = null;
    target.hintTxt = null;
    target.hint = null;
    target.afterLodingHintLayout = null;
    target.loadingHint = null;
    target.mScrollViewH = null;
    target.mainInfoScrollLayout = null;
    target.mainInfoViewpager = null;
  }
}
