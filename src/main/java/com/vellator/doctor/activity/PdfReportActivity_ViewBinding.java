/*
 * Binds PdfReportActivity's four annotated view fields and its back-button click handler, then
 * clears them again in unbind. The one-argument constructor looks views up from the activity's
 * decor view. The click listener is debounced and forwards to target.onClick. unbind nulls the
 * fields and detaches the listener.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfReportActivity_ViewBinding implements Unbinder {
  private PdfReportActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View view2131230897;

  public PdfReportActivity_ViewBinding(PdfReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfReportActivity_ViewBinding(final PdfReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'mTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdfReportActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.pdfView = null;
    target.ll = null;
    target.page = null;

    // Detaching the listener drops the button's reference to the activity's click handler.
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
