/*
 * Binds six views of PhraseFragment: a content container, two separate list views, and the hint
 * layout with its image and text. Every lookup is required, so a missing id or a wrong class fails
 * during binding.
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

public class PhraseFragment_ViewBinding implements Unbinder {
  private PhraseFragment target;

  @UiThread
  public PhraseFragment_ViewBinding(PhraseFragment target, View source) {
    this.target = target;

    target.llDiseaseContent = Utils.findRequiredViewAsType(source, R.id.ll_disease_content, "field 'llDiseaseContent'", LinearLayout.class);
    // lvItem and lvType come from different ids, so the layout needs both lists.
    target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lvItem'", ListView.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.afterLodingHintLayout = Utils.findRequiredViewAsType(source, R.id.after_loding_hint_layout, "field 'afterLodingHintLayout'", LinearLayout.class);
    target.hintImage = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hintImage'", ImageView.class);
    target.hintTxt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hintTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all six fields releases the old views after the fragment's view is destroyed.
    target.llDiseaseContent = null;
    target.lvItem = null;
    target.lvType = null;
    target.afterLodingHintLayout = null;
    target.hintImage = null;
    target.hintTxt = null;
  }
}
