/*
 * Binds PhraseListActivity's three title buttons, title text and pull-to-refresh list, then clears
 * them on unbind; no listeners are attached.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PhraseListActivity_ViewBinding implements Unbinder {
  private PhraseListActivity target;

  @UiThread
  public PhraseListActivity_ViewBinding(PhraseListActivity target) {
    // Resolves views from the decor view, which requires the content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhraseListActivity_ViewBinding(PhraseListActivity target, View source) {
    this.target = target;

    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    // A second right-hand title button is required too; if the layout lacks btn_title_right2,
    // binding throws.
    target.btnTitleRight2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    // The list is bound as the pull-to-refresh wrapper, not as a plain ListView.
    target.phraseList = Utils.findRequiredViewAsType(source, R.id.phrase_list, "field 'phraseList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call fails at the null check.
    this.target = null;

    target.btnTitleLeft = null;
    target.btnTitleRight = null;
    target.btnTitleRight2 = null;
    target.textTitleCenter = null;
    target.phraseList = null;
  }
}
