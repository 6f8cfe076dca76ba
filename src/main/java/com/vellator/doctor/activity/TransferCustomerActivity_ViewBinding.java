/*
 * Binds TransferCustomerActivity to its layout. The constructor fills the title, remark list and
 * two text-field references by id, and routes debounced clicks on the back and submit buttons to
 * the activity's onViewClicked. unbind nulls those fields and removes both listeners, and it may
 * be called only once.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class TransferCustomerActivity_ViewBinding implements Unbinder {
  private TransferCustomerActivity target;

  /**
   * The back and submit button views are kept only so unbind can remove their listeners.
   */
  private View view7f0800b1;

  private View view7f0800ae;

  public TransferCustomerActivity_ViewBinding(TransferCustomerActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TransferCustomerActivity_ViewBinding(final TransferCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.rv_remark_list = Utils.findRequiredViewAsType(source, R.id.rv_remark_list, "field 'rv_remark_list'", RecyclerView.class);
    target.mEditDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'mEditDescription'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferCustomerActivity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleCenter = null;
    target.rv_remark_list = null;
    target.mEditDescription = null;
    target.mEditContent = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
