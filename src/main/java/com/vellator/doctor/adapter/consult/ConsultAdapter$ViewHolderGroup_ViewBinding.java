/*
 * Connects a consult group header row to ConsultAdapter.ViewHolderGroup. The constructor finds the
 * icon, group name, count badge and container layout by id and stores them on the holder. unbind
 * nulls those four fields once and throws if it is called again.
 */
package com.vellator.doctor.adapter.consult;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ConsultAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private ConsultAdapter.ViewHolderGroup target;

  @UiThread
  public ConsultAdapter$ViewHolderGroup_ViewBinding(ConsultAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail during construction, with the field
    // named in the message. A layout without these ids therefore fails as soon as the header row
    // is first created.
    target.ivItemAlarm = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm, "field 'ivItemAlarm'", ImageView.class);
    target.tvItemAlarmGroup = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_group, "field 'tvItemAlarmGroup'", TextView.class);
    target.tvItemAlarmGourpNums = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_gourp_nums, "field 'tvItemAlarmGourpNums'", TextView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemAlarm = null;
    target.tvItemAlarmGroup = null;
    target.tvItemAlarmGourpNums = null;
    target.rlGroup = null;
  }
}
