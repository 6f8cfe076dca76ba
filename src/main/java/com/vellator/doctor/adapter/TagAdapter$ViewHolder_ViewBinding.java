/*
 * Binds a TagAdapter.ViewHolder's label field to the TextView inside its item view, and releases
 * that reference again when unbind is called.
 */
package com.vellator.doctor.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolder target;

  @UiThread
  public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the view with this id is missing or is not a TextView; the quoted
    // field name appears in that error.
    target.btn_dict_label = Utils.findRequiredViewAsType(source, R.id.btn_dict_label, "field 'btn_dict_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_dict_label = null;
  }
}
