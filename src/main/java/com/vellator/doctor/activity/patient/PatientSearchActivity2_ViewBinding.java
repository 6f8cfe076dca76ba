/*
 * Binds PatientSearchActivity2's nine view fields by looking each id up in a root view and casting
 * it to the field's type. unbind nulls the same fields again and can run only once. The Unbinder
 * type and Utils helpers come from the ButterKnife library.
 */
package com.vellator.doctor.activity.patient;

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

public class PatientSearchActivity2_ViewBinding implements Unbinder {
  private PatientSearchActivity2 target;

  public PatientSearchActivity2_ViewBinding(PatientSearchActivity2 target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PatientSearchActivity2_ViewBinding(PatientSearchActivity2 target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or has another view type. The quoted field name
    // appears in that message.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The field et_filter is filled from the view with id et_search, so the field name and the
    // layout id differ.
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_filter'", EditText.class);
  }

  @Override
  public void unbind() {
    PatientSearchActivity2 target = this.target;
    // Once this.target has been cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means an unbind that fails partway still counts as
    // done.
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
