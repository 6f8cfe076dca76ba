/*
 * Wires the nine views that DoctorGroupSearchActivity declares with @BindView and releases them.
 * The one-argument constructor uses the activity's window decor view as the search root. The
 * two-argument constructor accepts any root, finds each id, checks its class and writes it into
 * the activity's package-visible field, failing on a missing or mistyped view. unbind nulls every
 * one of those fields.
 */
package com.vellator.doctor.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DoctorGroupSearchActivity_ViewBinding implements Unbinder {
  private DoctorGroupSearchActivity target;

  public DoctorGroupSearchActivity_ViewBinding(DoctorGroupSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorGroupSearchActivity_ViewBinding(DoctorGroupSearchActivity target, View source) {
    this.target = target;

    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
  }

  @Override
  public void unbind() {
    DoctorGroupSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail at the check
    // above instead of touching the activity again.
    this.target = null;

    target.llLoading = null;
    target.llError = null;
    target.lv_content = null;
    target.ll_content = null;
    target.btn_ok = null;
    target.hint_image = null;
    target.hint_txt = null;
    target.tv_cancel = null;
    target.et_filter = null;
  }
}
