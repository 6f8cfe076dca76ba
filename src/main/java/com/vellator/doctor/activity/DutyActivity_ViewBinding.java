/*
 * Fills the activity's @BindView fields by looking up each id in a source view and casting the
 * view to the field's type, then clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as that source, so the layout must already be set.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DutyActivity_ViewBinding implements Unbinder {
  private DutyActivity target;

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type. A
    // layout lacking any of these twelve views therefore stops binding.
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.btnTitleRight2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    target.btnSunday = Utils.findRequiredViewAsType(source, R.id.btn_sunday, "field 'btnSunday'", Button.class);
    target.btnMonday = Utils.findRequiredViewAsType(source, R.id.btn_monday, "field 'btnMonday'", Button.class);
    target.btnTuesday = Utils.findRequiredViewAsType(source, R.id.btn_tuesday, "field 'btnTuesday'", Button.class);
    target.btnWednesday = Utils.findRequiredViewAsType(source, R.id.btn_wednesday, "field 'btnWednesday'", Button.class);
    target.btnThursday = Utils.findRequiredViewAsType(source, R.id.btn_thursday, "field 'btnThursday'", Button.class);
    target.btnFriday = Utils.findRequiredViewAsType(source, R.id.btn_friday, "field 'btnFriday'", Button.class);
    target.btnSaturday = Utils.findRequiredViewAsType(source, R.id.btn_saturday, "field 'btnSaturday'", Button.class);
    target.dutyViewpager = Utils.findRequiredViewAsType(source, R.id.duty_viewpager, "field 'dutyViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing twice. The fields
    // are then released so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.btnTitleRight = null;
    target.btnTitleRight2 = null;
    target.btnSunday = null;
    target.btnMonday = null;
    target.btnTuesday = null;
    target.btnWednesday = null;
    target.btnThursday = null;
    target.btnFriday = null;
    target.btnSaturday = null;
    target.dutyViewpager = null;
  }
}
