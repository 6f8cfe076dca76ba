/*
 * Declares the typed view handles and the bindable doctor variable for one doctor list row, plus
 * static factories that inflate the doctor_list_adapter layout or attach an existing view to it. A
 * subclass passes in the views in constructor order and implements setDoctor, which stores the
 * value that getDoctor reads back. The overloads without a component use the library's default
 * binding component and forward to the deprecated overloads, which do the inflating or binding and
 * cast the result.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.DoctorInfo;

public abstract class DoctorListAdapterBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView hosName;
    public final com.vellator.doctor.view.CircleImageView ivHead;
    public final android.widget.RelativeLayout transferRelative;
    public final android.widget.RelativeLayout triageRelative;
    public final android.widget.TextView txtIntroduce;
    public final android.widget.TextView txtInvite;
    public final android.widget.TextView txtJob;
    public final android.widget.TextView txtName;
    public final android.widget.TextView txtSpecialty;
    public final android.widget.TextView txtTransfer;
    public final android.widget.TextView txtTriage;
    public final android.widget.TextView txtTriageWaitNumber;
    /**
     * This holds the doctor shown in the row. It stays null until setDoctor is called, and
     * getDoctor returns it as is.
     */
    @Bindable
    protected DoctorInfo mDoctor;

    /**
     * Each view arrives already found in the inflated layout. The argument order must match the
     * subclass's casts, because a swap between same-typed TextViews compiles but wires the wrong
     * view.
     */
    protected DoctorListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView hosName
        , com.vellator.doctor.view.CircleImageView ivHead
        , android.widget.RelativeLayout transferRelative
        , android.widget.RelativeLayout triageRelative
        , android.widget.TextView txtIntroduce
        , android.widget.TextView txtInvite
        , android.widget.TextView txtJob
        , android.widget.TextView txtName
        , android.widget.TextView txtSpecialty
        , android.widget.TextView txtTransfer
        , android.widget.TextView txtTriage
        , android.widget.TextView txtTriageWaitNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hosName = hosName;
        this.ivHead = ivHead;
        this.transferRelative = transferRelative;
        this.triageRelative = triageRelative;
        this.txtIntroduce = txtIntroduce;
        this.txtInvite = txtInvite;
        this.txtJob = txtJob;
        this.txtName = txtName;
        this.txtSpecialty = txtSpecialty;
        this.txtTransfer = txtTransfer;
        this.txtTriage = txtTriage;
        this.txtTriageWaitNumber = txtTriageWaitNumber;
    }
    /**
     * Implementations store the doctor, mark it dirty and request a rebind so the row's texts
     * refresh.
     */
    public abstract void setDoctor(DoctorInfo doctor);
    public DoctorInfo getDoctor() {
        return mDoctor;
    }
    /**
     * Inflates the row with root supplying layout parameters. The view is added to root only when
     * attachToRoot is true.
     */
    public static DoctorListAdapterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorListAdapterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DoctorListAdapterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doctor_list_adapter, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no container layout parameters are applied and the view is not
     * attached anywhere.
     */
    public static DoctorListAdapterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorListAdapterBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (DoctorListAdapterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doctor_list_adapter, null, false, component);
    }
    /**
     * Wraps a view already inflated from doctor_list_adapter. The cast to this type assumes the
     * view came from that layout.
     */
    public static DoctorListAdapterBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorListAdapterBinding bind(android.view.View view, Object component) {
        return (DoctorListAdapterBinding)bind(component, view, R.layout.doctor_list_adapter);
    }
}
