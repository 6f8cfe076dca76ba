/*
 * Fills the seven view fields of ServiceAdapter.ViewHolder from a row view by id and clears them
 * again in unbind. Each lookup through Utils.findRequiredViewAsType fails with an exception naming
 * the field if the id is missing or the view has another type, so the row layout must contain all
 * seven ids. unbind may be called only once per binding.
 */
package com.vellator.doctor.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; set to null once it has been unbound.
   */
  private ServiceAdapter.ViewHolder target;

  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemService = Utils.findRequiredViewAsType(source, R.id.iv_item_service, "field 'ivItemService'", ImageView.class);
    target.tvItemServiceName = Utils.findRequiredViewAsType(source, R.id.tv_item_service_name, "field 'tvItemServiceName'", TextView.class);
    target.tvItemServiceState = Utils.findRequiredViewAsType(source, R.id.tv_item_service_state, "field 'tvItemServiceState'", TextView.class);
    target.tvItemServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_item_service_content, "field 'tvItemServiceContent'", TextView.class);
    target.tvItemServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_item_service_time, "field 'tvItemServiceTime'", TextView.class);
    target.tvItemServiceReadState = Utils.findRequiredViewAsType(source, R.id.tv_item_service_read_state, "field 'tvItemServiceReadState'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivItemService = null;
    target.tvItemServiceName = null;
    target.tvItemServiceState = null;
    target.tvItemServiceContent = null;
    target.tvItemServiceTime = null;
    target.tvItemServiceReadState = null;
    target.llRoot = null;
  }
}
