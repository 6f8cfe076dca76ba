/*
 * Holds the name TextView and check View of a state list item and offers static ways to inflate
 * the doctor_state_item layout or bind an existing view to it. The overloads without a component
 * pass the library's default binding component to the deprecated overloads, which do the inflating
 * or binding and cast the result.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class DoctorStateItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView txtStateName;
    public final android.view.View viewCheck;

    /**
     * The subclass passes the views in this order after finding them by id. There are no bindable
     * variables, so nothing else is stored.
     */
    protected DoctorStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtStateName
        , android.view.View viewCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtStateName = txtStateName;
        this.viewCheck = viewCheck;
    }
    /**
     * Inflates with root supplying layout parameters. The view is added to root only when
     * attachToRoot is true.
     */
    public static DoctorStateItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorStateItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DoctorStateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doctor_state_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so no container layout parameters apply and the view is left
     * unattached.
     */
    public static DoctorStateItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorStateItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (DoctorStateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doctor_state_item, null, false, component);
    }
    /**
     * Attaches this binding to a view already inflated from doctor_state_item, with the result
     * cast to this type.
     */
    public static DoctorStateItemBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DoctorStateItemBinding bind(android.view.View view, Object component) {
        return (DoctorStateItemBinding)bind(component, view, R.layout.doctor_state_item);
    }
}
