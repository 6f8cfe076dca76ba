/*
 * Wires the nine views that DoctorGroupConfirmActivity declares with @BindView and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor searches any given root, looks up each id, checks its type and stores it straight
 * into the activity's package-visible field. unbind must follow construction and run only once: it
 * drops the target and sets every bound field back to null, and a second call throws
 * IllegalStateException.
 */
package com.vellator.doctor.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DoctorGroupConfirmActivity_ViewBinding implements Unbinder {
  private DoctorGroupConfirmActivity target;

  public DoctorGroupConfirmActivity_ViewBinding(DoctorGroupConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorGroupConfirmActivity_ViewBinding(DoctorGroupConfirmActivity target, View source) {
    this.target = target;

    // Each quoted field description is what the lookup reports when a view with that id is missing
    // or is not of the expected class.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    DoctorGroupConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.llError = null;
    target.lv_content = null;
    target.ll_content = null;
    target.hint_image = null;
    target.hint_txt = null;
    target.tv_continue = null;
    target.btn_ok = null;
  }
}
