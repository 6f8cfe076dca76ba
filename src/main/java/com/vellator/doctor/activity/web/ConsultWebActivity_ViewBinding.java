/*
 * Binds the confirm button of ConsultWebActivity on top of the parent's bindings, and unbind
 * clears it before delegating to the parent.
 */
package com.vellator.doctor.activity.web;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ConsultWebActivity_ViewBinding extends GeneralWebActivity_ViewBinding {
    private ConsultWebActivity target;

    public ConsultWebActivity_ViewBinding(ConsultWebActivity target) {
        // Without an explicit view, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultWebActivity_ViewBinding(ConsultWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    }

    @Override
    public void unbind() {
        ConsultWebActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_ok = null;

        super.unbind();
    }
}
