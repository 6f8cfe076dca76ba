/*
 * Binds LibraryActivity's tab layout, pager, search field and cancel text to the activity's
 * fields, and clears them in unbind.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.google.android.material.tabs.TabLayout;

public class LibraryActivity_ViewBinding implements Unbinder {
  private LibraryActivity target;

  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target) {
    // Searches under the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    this.target = target;

    // tab_layout must be a Material TabLayout and viewPager an androidx ViewPager or a subclass of
    // it.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    // tv_cancel only needs to be a TextView, so subclasses such as Button pass the check.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryActivity target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.viewPager = null;
    target.et_filter = null;
    target.tv_cancel = null;
  }
}
