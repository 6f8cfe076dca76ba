/*
 * Presenter that loads the doctor group list for the address book screen. getDoctorGroup only
 * starts the request through DoctorGroupLogic. The result arrives as a "DoctorGroupList" BaseEvent
 * handed to onEventMainThread, which switches the view between loading, error, empty and content
 * states. On success it passes the parsed group list on to the view. Other actions are ignored.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.DoctorGroupEntity;
import com.vellator.doctor.iview.IAddressBookView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.DoctorGroupLogic;

public class AddressGroupPresenter {
    private Context context;
    private IBaseView iBaseView;
    private IAddressBookView iAddressBookView;
    private DoctorGroupLogic doctorGroupLogic;

    public AddressGroupPresenter(Context context, IBaseView iBaseView, IAddressBookView iAddressBookView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iAddressBookView = iAddressBookView;
        this.doctorGroupLogic = new DoctorGroupLogic();
    }

    public void getDoctorGroup(){
        doctorGroupLogic.getDoctorGroup();
    }

    /**
     * Dispatches on event.getAction(). An empty getError() marks a completed request whose body is
     * parsed; anything else is treated as a failure.
     */
    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "DoctorGroupList":
                    DoctorGroupEntity doctorGroupEntity = JsonUtil.parseData(event.getResponse(), DoctorGroupEntity.class);
                    // An unparsable response shows the error state and the empty-group placeholder
                    // with an empty message.
                    if (doctorGroupEntity == null) {
                        iAddressBookView.hideLoading();
                        iAddressBookView.showError();
                        iAddressBookView.showGroupNoData("");
                        return;
                    }
                    // A non-zero retcode hides the loading state and shows the error state. Only
                    // 1000 also clears login and token and opens the login screen.
                    if (doctorGroupEntity.getRetcode() != 0) {
                        iAddressBookView.hideLoading();
                        iAddressBookView.showError();
                        //会话失效，退出登录
                        if (doctorGroupEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        return;
                    }
                    // Success clears the loading and error states before showing content, so the
                    // states do not overlap. The groupList is handed over as parsed.
                    iAddressBookView.hideLoading();
                    iAddressBookView.hideError();
                    iAddressBookView.showContent();
                    iAddressBookView.updateGroupList(doctorGroupEntity.data.groupList);
                    break;
                default:
                    break;
            }


        } else {
            // On a failed request, loading is hidden, the error state is shown and the error text
            // goes to the group error view.
            String action = event.getAction();
            switch (action) {
                case "DoctorGroupList":
                    String error = event.getError();
                    if (TextUtils.isEmpty(error)) {
                        error = context.getString(R.string.net_error);
                    }
                    iAddressBookView.hideLoading();
                    iAddressBookView.showError();
                    iAddressBookView.showGroupError(error);
                    break;
                default:
                    break;

            }
        }
    }
}
