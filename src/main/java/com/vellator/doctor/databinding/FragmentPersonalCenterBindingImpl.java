/*
 * Binds the personal-center fragment layout. The public constructor walks the inflated view tree
 * once with mapBindings, filling a 29-slot array from the include table and the id table. The
 * private constructor hands those slots to the superclass and keeps the RelativeLayout at slot 1
 * itself. The layout has no variables of its own, so invalidation, pending checks, the lifecycle
 * owner and executeBindings are all forwarded to the included doctorInfo binding. mDirtyFlags is
 * the only mutable state, and it is read and written under the instance lock.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPersonalCenterBindingImpl extends FragmentPersonalCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the total number of binding slots and matches the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The view in slot 1 hosts one include of personal_center_doctor_info, and that include's
        // binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"personal_center_doctor_info"},
            new int[] {2},
            new int[] {com.vellator.doctor.R.layout.personal_center_doctor_info});
        // Each id maps to a fixed slot from 3 to 28. Slots 0 to 2 are filled elsewhere: the root
        // refresh layout at 0, the RelativeLayout host at 1 and the include at 2. A new id must
        // take a free slot, and both 29 counts must grow with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vellator.doctor.R.id.nested_scroll_view, 3);
        sViewsWithIds.put(com.vellator.doctor.R.id.iv_setting, 4);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_jd_count, 5);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_use_minutes, 6);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_zz_count, 7);
        sViewsWithIds.put(com.vellator.doctor.R.id.lin_my_evaluate, 8);
        sViewsWithIds.put(com.vellator.doctor.R.id.ll_num, 9);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_today_eval_total, 10);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_hp_count, 11);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_my_grade, 12);
        sViewsWithIds.put(com.vellator.doctor.R.id.txt_qt_grade, 13);
        sViewsWithIds.put(com.vellator.doctor.R.id.ll_arrows, 14);
        sViewsWithIds.put(com.vellator.doctor.R.id.tv_view_details, 15);
        sViewsWithIds.put(com.vellator.doctor.R.id.lin_my_duty, 16);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day7, 17);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day1, 18);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day2, 19);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day3, 20);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day4, 21);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day5, 22);
        sViewsWithIds.put(com.vellator.doctor.R.id.btn_day6, 23);
        sViewsWithIds.put(com.vellator.doctor.R.id.duty_viewpager, 24);
        sViewsWithIds.put(com.vellator.doctor.R.id.ll_content, 25);
        sViewsWithIds.put(com.vellator.doctor.R.id.lv_personal_duty, 26);
        sViewsWithIds.put(com.vellator.doctor.R.id.lin_other_duty, 27);
        sViewsWithIds.put(com.vellator.doctor.R.id.rv_other_duty, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Every bit is set at construction, and invalidateAll resets the word to 0x2 at the end of the
     * constructor. Bit 0x1 marks a change reported by doctorInfo, and bit 0x2 marks a full
     * invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor because the superclass call needs
        // the typed views it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; doctorInfo is the only one, as field 0. The
        // casts follow the superclass parameter order, not slot order, which is why the day
        // buttons read slots 18 to 23 and then 17.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[17]
            , (com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding) bindings[2]
            , (com.vellator.doctor.view.NoSlideViewpage) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (com.vellator.doctor.view.NoSlideListView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.vellator.doctor.base.CustomRecyclerView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // doctorInfo is assigned only by the superclass call, so registering it as a contained
        // binding has to come after super().
        setContainedBinding(this.doctorInfo);
        // The mapping tag is no longer needed once the view is held in a field, so it is cleared
        // here.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // setRootTag stores this binding on root, which is how a later
        // DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        // Schedules the first bind, so the included layout is populated without any explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidation replaces whatever was
                // pending with the 0x2 flag alone.
                mDirtyFlags = 0x2L;
        }
        // Invalidating doctorInfo as well keeps both bindings due together, since executeBindings
        // reaches the included binding only through executeBindingsOn.
        doctorInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if it has any flag set or the included binding still has
            // work. The lock covers only the read of this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (doctorInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that doctorInfo observes with the same owner as this binding.
        doctorInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, doctorInfo, is the only observed field. Any other id changes nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDoctorInfo((com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoctorInfo(com.vellator.doctor.databinding.PersonalCenterDoctorInfoBinding DoctorInfo, int fieldId) {
        // Only a whole-object change (BR._all) from doctorInfo sets flag 0x1 and returns true. A
        // change to a single field of it returns false and leaves this binding clean.
        if (fieldId == com.vellator.doctor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this binding has no expressions of
            // its own to evaluate.
            mDirtyFlags = 0;
        }
        // The included binding runs its own pending bindings here, so a rebind of this fragment
        // also refreshes the doctor-info section.
        executeBindingsOn(doctorInfo);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): doctorInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
