/*
 * Binds each view field of the report-explanation activity by looking up its id under a root view
 * and assigning it to the activity. Each required lookup fails if the id is absent, and the
 * message names the field. unbind drops the activity reference and then nulls every bound field,
 * so each binding object can be cleared only once.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.suke.widget.SwitchButton;

public class ReportExplainServiceActivity_ViewBinding implements Unbinder {
  private ReportExplainServiceActivity target;

  @UiThread
  public ReportExplainServiceActivity_ViewBinding(ReportExplainServiceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportExplainServiceActivity_ViewBinding(ReportExplainServiceActivity target,
      View source) {
    this.target = target;

    // The AsType lookup also casts the found view; a view of another class makes it fail with the
    // same field description.
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    target.mEditDay2 = Utils.findRequiredViewAsType(source, R.id.edit_day2, "field 'mEditDay2'", TextView.class);
    target.mEditDay1 = Utils.findRequiredViewAsType(source, R.id.edit_day1, "field 'mEditDay1'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.mBtnFree = Utils.findRequiredViewAsType(source, R.id.btn_free, "field 'mBtnFree'", SwitchButton.class);
    target.mBtnState = Utils.findRequiredViewAsType(source, R.id.btn_state, "field 'mBtnState'", SwitchButton.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mSummitLayout = Utils.findRequiredViewAsType(source, R.id.summit_layout, "field 'mSummitLayout'", LinearLayout.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // v_shadow and line5 are plain View fields, so they are found without a cast.
    target.v_shadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'v_shadow'");
    target.roomItemImg = Utils.findRequiredViewAsType(source, R.id.room_item_img, "field 'roomItemImg'", ImageView.class);
    target.ll_list_content = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'll_list_content'", LinearLayout.class);
    target.lv_room_list = Utils.findRequiredViewAsType(source, R.id.lv_room_list, "field 'lv_room_list'", ListView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tv_room_v = Utils.findRequiredViewAsType(source, R.id.tv_room_v, "field 'tv_room_v'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportExplainServiceActivity target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, which makes the binding single-use.
    this.target = null;

    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.mEditPrice = null;
    target.mEditDay2 = null;
    target.mEditDay1 = null;
    target.agreement = null;
    target.mBtnFree = null;
    target.mBtnState = null;
    target.mSave = null;
    target.mCheckbox = null;
    target.mSummitLayout = null;
    target.tvRoom = null;
    target.tv_cancel = null;
    target.v_shadow = null;
    target.roomItemImg = null;
    target.ll_list_content = null;
    target.lv_room_list = null;
    target.line5 = null;
    target.tv_room_v = null;
  }
}
