/*
 * Binds StatisticRankActivity's title bar, ranking list, champion header and empty-state texts
 * from its layout and clears all ten on unbind; no listeners are attached.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class StatisticRankActivity_ViewBinding implements Unbinder {
  private StatisticRankActivity target;

  @UiThread
  public StatisticRankActivity_ViewBinding(StatisticRankActivity target) {
    // Uses the decor view as root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticRankActivity_ViewBinding(StatisticRankActivity target, View source) {
    this.target = target;

    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    // The field lv_content is bound to the id lv_content_rank, so a search for one name will not
    // find the other.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content_rank, "field 'lv_content'", ListView.class);
    // Every lookup is required: a layout missing any of these ids, the empty-state texts included,
    // fails at bind time.
    target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", ImageView.class);
    target.tv_champion_title = Utils.findRequiredViewAsType(source, R.id.tv_champion_title, "field 'tv_champion_title'", TextView.class);
    target.tv_champion_docName = Utils.findRequiredViewAsType(source, R.id.tv_champion_docName, "field 'tv_champion_docName'", TextView.class);
    target.tv_rank_days_tips = Utils.findRequiredViewAsType(source, R.id.tv_rank_days_tips, "field 'tv_rank_days_tips'", TextView.class);
    target.tv_chenghao = Utils.findRequiredViewAsType(source, R.id.tv_chenghao, "field 'tv_chenghao'", TextView.class);
    target.tv_none_title = Utils.findRequiredViewAsType(source, R.id.tv_none_title, "field 'tv_none_title'", TextView.class);
    target.tv_none_wait = Utils.findRequiredViewAsType(source, R.id.tv_none_wait, "field 'tv_none_wait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    // All ten fields are nulled in the order they were bound, so the activity keeps no view
    // references after unbind.
    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.lv_content = null;
    target.iv_header_img = null;
    target.tv_champion_title = null;
    target.tv_champion_docName = null;
    target.tv_rank_days_tips = null;
    target.tv_chenghao = null;
    target.tv_none_title = null;
    target.tv_none_wait = null;
  }
}
