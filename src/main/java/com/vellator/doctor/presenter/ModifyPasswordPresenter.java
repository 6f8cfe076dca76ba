/*
 * Sends a password change through ModifyPasswordLogic. When a BaseEvent with action "UpdatePwd"
 * and no error arrives, it shows the server message as a toast and, on retcode 0, reports success
 * to IModifyPasswordView. Events carrying an error are not handled, and modifyPasswrod shows no
 * loading indicator although the response branch dismisses one.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IModifyPasswordView;
import com.vellator.doctor.logic.ModifyPasswordLogic;

public class ModifyPasswordPresenter {

    IBaseView iBaseView;
    Context context;
    ModifyPasswordLogic modifyPasswordLogic;

    IModifyPasswordView iModifyPasswordView;

    public ModifyPasswordPresenter(IBaseView iBaseView, Context context,IModifyPasswordView iModifyPasswordView){
        this.iBaseView = iBaseView;
        this.context = context;
        modifyPasswordLogic = new ModifyPasswordLogic();
        this.iModifyPasswordView = iModifyPasswordView;

    }

    public void onEventMainThread(BaseEvent event) {
        if(TextUtils.isEmpty(event.getError())) {
            String action = event.getAction();

            // Putting the constant first keeps a null action from throwing.
            if("UpdatePwd".equals(action)){
                iBaseView.dismissLoading();
                BaseEntity baseEntity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);

                if(baseEntity == null){
                    return;
                }else{
                    // On success the message is shown only if it is present; on failure it is
                    // shown as it is and the view gets no callback.
                    if(baseEntity.getRetcode() == 0) {
                        if(!TextUtils.isEmpty(baseEntity.getMessage())) {
                            iBaseView.showToast(baseEntity.getMessage());
                        }

                        iModifyPasswordView.onModifySuccess();

                    }else{
                        iBaseView.showToast(baseEntity.getMessage());
                    }
                }
            }
        }
    }

    public void modifyPasswrod(String oldPassword,String newPassword,String checkName){
        modifyPasswordLogic.modifyPassword(oldPassword,newPassword,checkName);
    }
}
