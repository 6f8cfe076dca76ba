/*
 * Binds the btn_ok button of a LibraryWebActivity on top of the views the parent binding wires,
 * and on unbind clears that field before handing the rest of the teardown to the parent binding.
 */
package com.vellator.doctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class LibraryWebActivity_ViewBinding extends GeneralWebActivity_ViewBinding {
    private LibraryWebActivity target;

    @UiThread
    public LibraryWebActivity_ViewBinding(LibraryWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LibraryWebActivity_ViewBinding(LibraryWebActivity target, View source) {
        super(target, source);
        this.target = target;

        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    }

    @Override
    public void unbind() {
        LibraryWebActivity target = this.target;
        // A second unbind finds target already null and throws, so this teardown runs at most once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_ok = null;

        super.unbind();
    }
}
