/*
 * Handles two requests for transferring a customer: submitting a consult card through
 * getCardToUdesk, and fetching the list of transfer remarks. Each one goes through its own logic
 * object and comes back as a BaseEvent ("CardToUdesk" or "TransferRemarks"). The replies are
 * parsed with JsonUtil and reported to ITransferCustomerView as success or failure.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.TransferRemarksEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ITransferCustomerView;
import com.vellator.doctor.logic.TransferCustomerLogic;
import com.vellator.doctor.logic.TransferRemarkLogic;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 迁移客户
 *
 */
public class TransferCustomerPresenter {
	Context context;
	IBaseView iBaseView;
    private ITransferCustomerView iTransferCustomerView;
	private TransferCustomerLogic mTransferCustomerLogic;
	private TransferRemarkLogic mTransferRemarkLogic;

    public TransferCustomerPresenter(Context context, IBaseView iBaseView, ITransferCustomerView iTransferCustomerView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iTransferCustomerView = iTransferCustomerView;
		mTransferCustomerLogic = new TransferCustomerLogic();
		mTransferRemarkLogic = new TransferRemarkLogic();
    }

	/**
	 * Passes the consult and the chosen type, remarks and descriptions to the logic unchanged.
	 */
	public void getCardToUdesk(Consult consult, String content, String type, String remarks, String descriptions) {
		mTransferCustomerLogic.getCardToUdesk(consult, content, type, remarks, descriptions);
	}

	public void getTransferRemarks(){
		mTransferRemarkLogic.getTransferRemarks();
	}


	public void onEventMainThread(BaseEvent event) {

		if (TextUtils.isEmpty(event.getError())) {
			switch (event.getAction()) {
				case "CardToUdesk":
					BaseEntity entity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);
					// A null parse result returns with no toast and no callback.
					if (entity == null) {
						return;
					}
					// Loading is dismissed here and in the transport-error branch only. Retcode
					// 1000 gets no login reset in this branch.
					if (entity.getRetcode() != 0) {
						iBaseView.dismissLoading();
						iBaseView.showToast(entity.getMessage());
						iTransferCustomerView.onTransferFail();
						return;
					}
					iTransferCustomerView.onTransferSuccess(entity);
					break;
                case "TransferRemarks":
                    String result = event.getResponse();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TransferRemarksEntity transferRemarksEntity = JsonUtil.parseData(event.getResponse(), TransferRemarksEntity.class);
                    // A null remarks parse result returns with no callback.
                    if (transferRemarksEntity == null) {
                        return;
                    }
                    if (transferRemarksEntity.getRetcode() != 0) {
                        // Retcode 1000 clears the cached login flag and token but does not open
                        // login.
                        if (transferRemarksEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                        }
                        iBaseView.showToast(transferRemarksEntity.getMessage());
                        iTransferCustomerView.onRemarkFail();
                        return;
                    }
                    // The data list is handed to onRemarkSuccess exactly as getData returns it.
                    List<TransferRemarksEntity.RemarksData> data = transferRemarksEntity.getData();
                    iTransferCustomerView.onRemarkSuccess(data);
                    break;
			}
		} else {
			if (event.getAction().equals("CardToUdesk")) {
				iBaseView.dismissLoading();
				iBaseView.showToast(event.getError());
				iTransferCustomerView.onTransferFail();
			}
			// A remarks transport error calls onRemarkFail without toasting the error text.
			if (event.getAction().equals("TransferRemarks")){
				iTransferCustomerView.onRemarkFail();
			}
		}
	}
}
