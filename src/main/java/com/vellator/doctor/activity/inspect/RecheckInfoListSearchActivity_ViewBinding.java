/*
 * Binds the RecheckInfoListSearchActivity search screen to its fields: the search field, cancel
 * text, refreshable list, content panel, and the loading, error and hint views. No listeners are
 * attached here. Each lookup demands its id and view class under one source view, and a mismatch
 * throws during construction. unbind clears the nine fields once and rejects a repeat call.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecheckInfoListSearchActivity_ViewBinding implements Unbinder {
  private RecheckInfoListSearchActivity target;

  @UiThread
  public RecheckInfoListSearchActivity_ViewBinding(RecheckInfoListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecheckInfoListSearchActivity_ViewBinding(RecheckInfoListSearchActivity target, View source) {
    this.target = target;

    // The field is named et_filter, but it is filled from the id et_search, so renaming either one
    // breaks the lookup.
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_filter'", EditText.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    // The refresh container is looked up at the id refreshLayout, spelled in camel case as it
    // appears in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    // The loading, error and hint views are only bound here; nothing in this binding changes their
    // visibility.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecheckInfoListSearchActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_filter = null;
    target.lv_content = null;
    target.refreshLayout = null;
    target.tv_cancel = null;
    target.ll_content = null;
    target.hint_image = null;
    target.llError = null;
    target.hint_txt = null;
    target.llLoading = null;
  }
}
