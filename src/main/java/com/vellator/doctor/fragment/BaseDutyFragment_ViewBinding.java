/*
 * Binds and releases BaseDutyFragment's two views. The constructor fills ll_content and dutyLV
 * from the source view, and ButterKnife's lookup fails if either id is missing or has the wrong
 * type. unbind sets both fields to null and throws if it is called a second time.
 */
package com.vellator.doctor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideListView;

public class BaseDutyFragment_ViewBinding implements Unbinder {
    private BaseDutyFragment target;

    public BaseDutyFragment_ViewBinding(BaseDutyFragment target, View source) {
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.dutyLV = Utils.findRequiredViewAsType(source, R.id.dutyLV, "field 'dutyLV'", NoSlideListView.class);
    }

    @Override
    public void unbind() {
        BaseDutyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.dutyLV = null;
    }
}
