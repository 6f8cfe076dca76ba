/*
 * Binds LoginActivity's credential inputs, their icons, the code-request text, the login button,
 * the tips text and the agreement checkbox into its fields. No listeners are attached here, so any
 * click handling on these views has to be set up by the activity itself. Each lookup throws
 * IllegalStateException when its id is absent or has another widget type. unbind sets all eleven
 * fields to null and throws if it runs a second time.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The underscore field names are bound as they stand; the quoted string only appears in error
    // messages.
    target.iv_lg_name_img = Utils.findRequiredViewAsType(source, R.id.iv_lg_name_img, "field 'iv_lg_name_img'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.iv_lg_pwd_img = Utils.findRequiredViewAsType(source, R.id.iv_lg_pwd_img, "field 'iv_lg_pwd_img'", ImageView.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", EditText.class);
    target.iv_lg_code_img = Utils.findRequiredViewAsType(source, R.id.iv_lg_code_img, "field 'iv_lg_code_img'", ImageView.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", EditText.class);
    // Bound as a TextView, so a Button in the layout would also pass, since Button extends
    // TextView.
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.tvCodeSentTip = Utils.findRequiredViewAsType(source, R.id.tv_code_sent_tip, "field 'tvCodeSentTip'", TextView.class);
    target.btnLoginLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    target.loginTips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'loginTips'", TextView.class);
    // The field is named checkBox but the id is login_checkbox; a rename in either place must be
    // matched in the other.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the guard and the reset of this.target happen before any field is
    // touched.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_lg_name_img = null;
    target.userName = null;
    target.iv_lg_pwd_img = null;
    target.userPassword = null;
    target.iv_lg_code_img = null;
    target.userCode = null;
    target.tvVerificationCode = null;
    target.tvCodeSentTip = null;
    target.btnLoginLogin = null;
    target.loginTips = null;
    target.checkBox = null;
  }
}
