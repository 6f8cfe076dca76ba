/*
 * Binds PhraseDetailActivity's title, confirm and phrase text views and releases them on unbind.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class PhraseDetailActivity_ViewBinding implements Unbinder {
  private PhraseDetailActivity target;

  @UiThread
  public PhraseDetailActivity_ViewBinding(PhraseDetailActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhraseDetailActivity_ViewBinding(PhraseDetailActivity target, View source) {
    this.target = target;

    // Both buttons are bound only as TextView fields, and no click listeners are set in this
    // class.
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    // A missing id or a view of another type makes the lookup throw with the field name.
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseDetailActivity target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.btn_ok = null;
    target.tvPhrase = null;
  }
}
