/*
 * Shows the account security screen with its title set in code; the title's left button closes it
 * and the cancel-account row opens CancelAccountActivity.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;

public class AccountSecurityActivity extends BaseActivity {


    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        textTitleCenter.setText("账号安全");
    }

    /**
     * Starts the screen with a plain intent; no extras are needed.
     */
    public static void action2AccountSecurity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "账号安全";
    }

    /**
     * ButterKnife wires both ids to this method through the generated
     * AccountSecurityActivity_ViewBinding, which wraps it in a debouncing listener so quick repeat
     * taps are filtered.
     */
    @OnClick({R.id.btn_title_left, R.id.ll_cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_cancel_account:
                CancelAccountActivity.action2CancelAccount(this);
                break;
            default:
                break;
        }
    }
}
