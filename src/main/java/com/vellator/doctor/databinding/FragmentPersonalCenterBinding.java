/*
 * Gives typed access to the views of the personal center fragment layout, including a nested
 * binding for the doctor info section. It also offers static factories that inflate
 * fragment_personal_center or bind an existing view to it. A subclass finds the views and passes
 * them to the protected constructor, which only stores them in final fields. There are no bindable
 * variables, so callers fill and wire the views themselves through these fields. The plain inflate
 * and bind overloads pass the default binding component to deprecated overloads that do the actual
 * work.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class FragmentPersonalCenterBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The seven day buttons are separate fields rather than an array, so code that walks the days
     * must name each one.
     */
    public final android.widget.Button btnDay1;
    public final android.widget.Button btnDay2;
    public final android.widget.Button btnDay3;
    public final android.widget.Button btnDay4;
    public final android.widget.Button btnDay5;
    public final android.widget.Button btnDay6;
    public final android.widget.Button btnDay7;
    /**
     * This is a binding of its own for the doctor info section. Its views are reached through this
     * field rather than directly on this class.
     */
    public final com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding doctorInfo;
    public final com.vellator.doctor.view.NoSlideViewpage dutyViewpager;
    public final android.widget.ImageView ivSetting;
    public final android.widget.LinearLayout linMyDuty;
    public final android.widget.LinearLayout linMyEvaluate;
    public final android.widget.LinearLayout linOtherDuty;
    public final android.widget.LinearLayout llArrows;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llNum;
    public final com.vellator.doctor.view.NoSlideListView lvPersonalDuty;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final com.vellator.doctor.base.CustomRecyclerView rvOtherDuty;
    public final android.widget.TextView tvViewDetails;
    public final android.widget.TextView txtHpCount;
    public final android.widget.TextView txtJdCount;
    public final android.widget.TextView txtMyGrade;
    public final android.widget.TextView txtQtGrade;
    public final android.widget.TextView txtTodayEvalTotal;
    public final android.widget.TextView txtUseMinutes;
    public final android.widget.TextView txtZzCount;

    /**
     * Parameters follow the fields' alphabetical order, and many share a type: seven Buttons, six
     * LinearLayouts and eight TextViews. A subclass that passes one in the wrong position still
     * compiles but wires the wrong view.
     */
    protected FragmentPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDay1
        , android.widget.Button btnDay2
        , android.widget.Button btnDay3
        , android.widget.Button btnDay4
        , android.widget.Button btnDay5
        , android.widget.Button btnDay6
        , android.widget.Button btnDay7
        , com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding doctorInfo
        , com.vellator.doctor.view.NoSlideViewpage dutyViewpager
        , android.widget.ImageView ivSetting
        , android.widget.LinearLayout linMyDuty
        , android.widget.LinearLayout linMyEvaluate
        , android.widget.LinearLayout linOtherDuty
        , android.widget.LinearLayout llArrows
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llNum
        , com.vellator.doctor.view.NoSlideListView lvPersonalDuty
        , androidx.core.widget.NestedScrollView nestedScrollView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.vellator.doctor.base.CustomRecyclerView rvOtherDuty
        , android.widget.TextView tvViewDetails
        , android.widget.TextView txtHpCount
        , android.widget.TextView txtJdCount
        , android.widget.TextView txtMyGrade
        , android.widget.TextView txtQtGrade
        , android.widget.TextView txtTodayEvalTotal
        , android.widget.TextView txtUseMinutes
        , android.widget.TextView txtZzCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDay1 = btnDay1;
        this.btnDay2 = btnDay2;
        this.btnDay3 = btnDay3;
        this.btnDay4 = btnDay4;
        this.btnDay5 = btnDay5;
        this.btnDay6 = btnDay6;
        this.btnDay7 = btnDay7;
        this.doctorInfo = doctorInfo;
        this.dutyViewpager = dutyViewpager;
        this.ivSetting = ivSetting;
        this.linMyDuty = linMyDuty;
        this.linMyEvaluate = linMyEvaluate;
        this.linOtherDuty = linOtherDuty;
        this.llArrows = llArrows;
        this.llContent = llContent;
        this.llNum = llNum;
        this.lvPersonalDuty = lvPersonalDuty;
        this.nestedScrollView = nestedScrollView;
        this.refreshLayout = refreshLayout;
        this.rvOtherDuty = rvOtherDuty;
        this.tvViewDetails = tvViewDetails;
        this.txtHpCount = txtHpCount;
        this.txtJdCount = txtJdCount;
        this.txtMyGrade = txtMyGrade;
        this.txtQtGrade = txtQtGrade;
        this.txtTodayEvalTotal = txtTodayEvalTotal;
        this.txtUseMinutes = txtUseMinutes;
        this.txtZzCount = txtZzCount;
    }
    /**
     * Inflates with root supplying layout parameters. The view is added to root only when
     * attachToRoot is true.
     */
    public static FragmentPersonalCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_personal_center and casts the result to this type. The component argument
     * is passed through unchanged.
     */
    @Deprecated
    public static FragmentPersonalCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentPersonalCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_personal_center, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout parameters from a container are not applied and the view
     * is left unattached.
     */
    public static FragmentPersonalCenterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPersonalCenterBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragmentPersonalCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_personal_center, null, false, component);
    }
    /**
     * Wraps an existing root view of fragment_personal_center instead of inflating a new one.
     */
    public static FragmentPersonalCenterBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given view against fragment_personal_center and casts the returned binding to this
     * type.
     */
    @Deprecated
    public static FragmentPersonalCenterBinding bind(android.view.View view, Object component) {
        return (FragmentPersonalCenterBinding)bind(component, view, R.layout.fragment_personal_center);
    }
}
