/*
 * Connects a consult child row's view tree to the fields of ConsultAdapter.ViewHolderChild, and
 * later disconnects them. The constructor looks up each view by resource id inside the inflated
 * row and stores it on the holder. unbind then nulls the same sixteen fields. The constructor must
 * run first, and unbind may run only once, because the first call clears the held target.
 */
package com.vellator.doctor.adapter.consult;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.DragView;

public class ConsultAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is set in the constructor and cleared by unbind, so
   * null here means the bindings are already gone.
   */
  private ConsultAdapter.ViewHolderChild target;

  @UiThread
  public ConsultAdapter$ViewHolderChild_ViewBinding(ConsultAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // absent or of the wrong type, ButterKnife throws an exception whose message includes the
    // quoted field description.
    target.tvItemConsultDate = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_date, "field 'tvItemConsultDate'", TextView.class);
    target.ivItemConsultHead = Utils.findRequiredViewAsType(source, R.id.iv_item_consult_head, "field 'ivItemConsultHead'", CircleImageView.class);
    target.tvItemConsultName = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_name, "field 'tvItemConsultName'", TextView.class);
    target.tvItemConsultSex = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_sex, "field 'tvItemConsultSex'", TextView.class);
    target.tvItemConsultAge = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_age, "field 'tvItemConsultAge'", TextView.class);
    target.tvItemConsultConsult = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_consult, "field 'tvItemConsultConsult'", TextView.class);
    target.tvItemConsultImage = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_image, "field 'tvItemConsultImage'", ImageView.class);
    target.tvItemConsultMessage = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_message, "field 'tvItemConsultMessage'", TextView.class);
    target.tvItemConsultClock = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_clock, "field 'tvItemConsultClock'", TextView.class);
    // line and redDot are only needed as plain View, so these two lookups skip the type cast.
    target.line = Utils.findRequiredView(source, R.id.consult_line, "field 'line'");
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    target.tv_item_consult_type = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_type, "field 'tv_item_consult_type'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_star, "field 'ivStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are cleared. A
    // second unbind therefore hits the IllegalStateException instead of passing silently.
    ConsultAdapter.ViewHolderChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemConsultDate = null;
    target.ivItemConsultHead = null;
    target.tvItemConsultName = null;
    target.tvItemConsultSex = null;
    target.tvItemConsultAge = null;
    target.tvItemConsultConsult = null;
    target.tvItemConsultImage = null;
    target.tvItemConsultMessage = null;
    target.tvItemConsultClock = null;
    target.line = null;
    target.redDot = null;
    target.tv_item_consult_type = null;
    target.tv_delete = null;
    target.dragView = null;
    target.ll = null;
    target.ivStar = null;
  }
}
