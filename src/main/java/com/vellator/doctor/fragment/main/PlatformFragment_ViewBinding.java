/*
 * Wires the four views PlatformFragment uses into its fields and releases them again. The
 * constructor looks up each view by id in the inflated root and throws, naming the field, if the
 * view is absent or of another class. unbind nulls the same fields and throws if it is called a
 * second time.
 */
package com.vellator.doctor.fragment.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;

public class PlatformFragment_ViewBinding implements Unbinder {
    private PlatformFragment target;

    public PlatformFragment_ViewBinding(PlatformFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.ll_dots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.listView_features, "field 'lv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field cleared before the nulling, which is what makes a
        // repeat call throw.
        PlatformFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These must match the four fields bound in the constructor, or a view stays referenced
        // after unbind.
        target.multiStateView = null;
        target.mViewPager = null;
        target.ll_dots = null;
        target.lv = null;
    }
}
