/*
 * Fills one doctor list row from a DoctorInfo. setDoctor stores the doctor, marks it dirty and
 * requests a rebind, and executeBindings later reads the doctor's fields and writes six TextViews.
 * Two dirty bits share mDirtyFlags: 0x1 for a new doctor and 0x2 for invalidateAll. Every read or
 * write of mDirtyFlags happens under the instance lock. The other views in the row are only
 * resolved by id for callers to use and are never written here.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.DoctorInfo;

public class DoctorListAdapterBindingImpl extends DoctorListAdapterBinding  {

    /**
     * Slots 7 to 12 go to the views found by id. Slots 1 to 6 hold the bound TextViews and slot 0
     * the root, which is why mapBindings is asked for 13 slots.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.transfer_relative, 8);
        sViewsWithIds.put(R.id.txt_invite, 9);
        sViewsWithIds.put(R.id.txt_transfer, 10);
        sViewsWithIds.put(R.id.triage_relative, 11);
        sViewsWithIds.put(R.id.txt_triage, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DoctorListAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its field in parameter order. For example, slot 3 becomes hosName, slot
     * 1 txtName and slot 6 txtTriageWaitNumber, so this list must stay aligned with the parent
     * constructor.
     */
    private DoctorListAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.vellator.doctor.view.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Once mapping is done, the tags on the root and on the six TextViews this binding writes
        // are reset to null.
        this.hosName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtIntroduce.setTag(null);
        this.txtJob.setTag(null);
        this.txtName.setTag(null);
        this.txtSpecialty.setTag(null);
        this.txtTriageWaitNumber.setTag(null);
        setRootTag(root);
        // The invalidate-all bit is set first, so the first executeBindings pass writes every
        // bound text even before any doctor is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending doctor bit is dropped. That does
                // not matter, because 0x2 alone still passes the 0x3 mask in executeBindings and
                // recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than the doctor's so the caller learns the variable was
        // not applied. The cast throws if the value is not a DoctorInfo.
        boolean variableSet = true;
        // variable id 1 is the doctor variable
        if (1 == variableId) {
            setDoctor((com.vellator.doctor.entity.doctor.DoctorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDoctor(DoctorInfo Doctor) {
        // The field is written outside the lock, which guards only the dirty bits.
        this.mDoctor = Doctor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told the doctor property changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setDoctor that arrives during the
        // view writes therefore sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mDoctor is read once, so every text in this pass comes from the same doctor object even
        // if setDoctor runs meanwhile.
        com.vellator.doctor.entity.doctor.DoctorInfo doctor = mDoctor;
        java.lang.String introduceText = null;
        java.lang.String doctorIntroduce = null;
        java.lang.String doctorSpecialty = null;
        java.lang.String doctorHospName = null;
        java.lang.String doctorDoctorName = null;
        int doctorQueueNum = 0;
        java.lang.String waitNumberText = null;
        java.lang.String doctorJobName = null;

        // Either bit, the doctor change (0x1) or invalidate-all (0x2), recomputes all six values
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null doctor, every field string stays null and the queue count stays 0,
                // so the wait text is built around 0.
                if (doctor != null) {
                    // read doctor.introduce
                    doctorIntroduce = doctor.getIntroduce();
                    // read doctor.specialty
                    doctorSpecialty = doctor.getSpecialty();
                    // read doctor.jobName
                    doctorJobName = doctor.getJobName();
                    // read doctor.hospName
                    doctorHospName = doctor.getHospName();
                    // read doctor.doctorName
                    doctorDoctorName = doctor.getDoctorName();
                    // read doctor.queueNum
                    doctorQueueNum = doctor.getQueueNum();
                }


                // read ("简介：") + (doctor.introduce)
                introduceText = ("简介：") + (doctorIntroduce);


                // read ("目前等待") + (doctor.queueNum)
                java.lang.String waitPrefixText = ("目前等待") + (doctorQueueNum);


                // read (("目前等待") + (doctor.queueNum)) + ("人")
                waitNumberText = (waitPrefixText) + ("人");
        }
        // For a doctor with queueNum 3, txtTriageWaitNumber receives 目前等待3人, the count placed
        // between the fixed prefix and suffix. txtIntroduce likewise gets the 简介： label before the
        // introduce text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.hosName, doctorHospName);
            TextViewBindingAdapter.setText(this.txtIntroduce, introduceText);
            TextViewBindingAdapter.setText(this.txtJob, doctorJobName);
            TextViewBindingAdapter.setText(this.txtName, doctorDoctorName);
            TextViewBindingAdapter.setText(this.txtSpecialty, doctorSpecialty);
            TextViewBindingAdapter.setText(this.txtTriageWaitNumber, waitNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctor
        flag 1 (0x2L): null
    flag mapping end*/
}
