/*
 * Wires the password screen's layout into ModifyPassWordActivity: it fills the four view fields
 * and routes taps on the back and confirm buttons to onViewClicked. It keeps those two buttons so
 * unbind can strip their listeners again.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

/**
 * Binds the password fields and the two click handlers. unbind releases them.
 */
public class ModifyPassWordActivity_ViewBinding implements Unbinder {
    private ModifyPassWordActivity target;

    private View viewBtnTitleLeft;
    private View viewBtnConfirm;

    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        // With no root given, the window's decor view is searched, so every id must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPassWordActivity_ViewBinding(final ModifyPassWordActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails at bind time instead of later.
        target.textTitleCenter = Utils.findRequiredViewAsType(view, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(view, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(view, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        View view1 = Utils.findRequiredView(view, R.id.btn_title_left, "method 'onViewClicked'");
        viewBtnTitleLeft = view1;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap on confirm calls submit once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of silently nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitleCenter = null;
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;

        viewBtnTitleLeft.setOnClickListener(null);
        viewBtnTitleLeft = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
