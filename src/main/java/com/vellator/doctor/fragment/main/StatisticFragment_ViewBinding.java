/*
 * Connects StatisticFragment's views and clicks. The constructor, run by ButterKnife.bind, looks
 * up each view by id and type and writes it into the fragment's fields. It then sets listeners on
 * the two board containers that forward clicks to onViewClicked. unbind undoes this once: it nulls
 * the fragment's fields, removes both listeners and drops its own references.
 */
package com.vellator.doctor.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideListView;

public class StatisticFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws.
     */
    private StatisticFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewGoodRank;
    private View viewReplyRank;

    /**
     * Each id must exist in the inflated layout with the given type, or Butter Knife's Utils
     * throws naming the field.
     */
    public StatisticFragment_ViewBinding(final StatisticFragment target, View source) {
        this.target = target;

        // Each lookup writes straight into the fragment's fields, which works only because those
        // fields are not private.
        target.ivGoodHeader = Utils.findRequiredViewAsType(source, R.id.iv_good_header, "field 'ivGoodHeader'", ImageView.class);
        target.tvGoodChampion = Utils.findRequiredViewAsType(source, R.id.tv_good_champion, "field 'tvGoodChampion'", TextView.class);
        target.lvGoodRank = Utils.findRequiredViewAsType(source, R.id.lv_good_rank, "field 'lvGoodRank'", NoSlideListView.class);
        target.ivReplyHeader = Utils.findRequiredViewAsType(source, R.id.iv_reply_header, "field 'ivReplyHeader'", ImageView.class);
        target.tvReplyChampion = Utils.findRequiredViewAsType(source, R.id.tv_reply_champion, "field 'tvReplyChampion'", TextView.class);
        target.lvReplyRank = Utils.findRequiredViewAsType(source, R.id.lv_reply_rank, "field 'lvReplyRank'", NoSlideListView.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_good_rank, "method 'onViewClicked'");
        viewGoodRank = view1;
        // The debouncing listener drops clicks that follow too closely on the last one, so a quick
        // double tap opens the rank screen once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_reply_rank, "method 'onViewClicked'");
        viewReplyRank = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StatisticFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGoodHeader = null;
        target.tvGoodChampion = null;
        target.lvGoodRank = null;
        target.ivReplyHeader = null;
        target.tvReplyChampion = null;
        target.lvReplyRank = null;

        viewGoodRank.setOnClickListener(null);
        viewGoodRank = null;
        viewReplyRank.setOnClickListener(null);
        viewReplyRank = null;
    }
}
