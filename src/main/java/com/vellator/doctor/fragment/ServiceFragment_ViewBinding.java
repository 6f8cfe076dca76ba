/*
 * Connects ServiceFragment's annotated view fields to the views in its inflated layout, and clears
 * them again in unbind. The constructor keeps the target and assigns each field from its id;
 * unbind drops the target and nulls every field.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong class fails here, and the field name in the string
    // identifies it in the error.
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", ListView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views after its view is destroyed.
    target.lvService = null;
    target.llLoading = null;
    target.llList = null;
    target.ivError = null;
    target.remindText = null;
    target.llNodata = null;
  }
}
