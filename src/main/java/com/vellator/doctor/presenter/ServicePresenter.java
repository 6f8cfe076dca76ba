/*
 * Loads a patient's service list for a group, one page at a time, through ServiceLogic and drives
 * IServiceView from the "ServiceList" reply. A null parse, a non-zero retcode and an empty list
 * all show the same no_data_service state and hide the service count. Otherwise the list is shown
 * and the unService count decides whether the count is shown.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.service.ServiceEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IServiceView;
import com.vellator.doctor.logic.ServiceLogic;

public class ServicePresenter {
	private Context context;
	private IBaseView iBaseView;
	private IServiceView iServiceView;
	private ServiceLogic serviceLogic;

	/**
	 * The parameter order differs from the other presenters here: the views come first and the
	 * context comes last.
	 */
	public ServicePresenter(IBaseView iBaseView, IServiceView iServiceView, Context context) {
		this.iBaseView = iBaseView;
		this.iServiceView = iServiceView;
		this.context = context;
		serviceLogic = new ServiceLogic();
	}

	/**
	 * queryTime is an int here and is forwarded unchanged, together with the patient id, group id
	 * and page size.
	 */
	public void getServices(int queryTime, String patientId, int groupId, int pageSize) {
		serviceLogic.getServices(queryTime, patientId, groupId, pageSize);
	}

	public void onEventMainThread(BaseEvent event) {
		if (TextUtils.isEmpty(event.getError())) {
			switch (event.getAction()) {
				case "ServiceList":
					ServiceEntity entity = JsonUtil.parseData(event.getResponse(),
							ServiceEntity.class);
					// Each failure path hides loading, shows the no-data text and image, and hides
					// the service count, so the view ends in the same state whichever check
					// failed.
					if (entity == null) {
						iServiceView.hideLoading();
						iServiceView.showError();
						iServiceView.setTextNoData(context.getString(R.string.no_data_service));
						iServiceView.setImageNoData();
						iServiceView.hideServiceNum();
						return;
					}

					if (entity.getRetcode() != 0) {
						iServiceView.hideLoading();
						iServiceView.showError();
						iServiceView.setTextNoData(context.getString(R.string.no_data_service));
						iServiceView.setImageNoData();
						iServiceView.hideServiceNum();

						// Retcode 1000 also clears the cached login and opens login, after the
						// no-data state has been set.
						if (entity.getRetcode() == 1000) {
							DoctorApplication.userCache.setLogin(false);
							DoctorApplication.userCache.setToken("");
							iBaseView.go2Login();
						}
						return;
					}

					// Reached only with a zero retcode, and a null data object, a null service
					// list or an empty list all count as no data.
					if (entity == null || entity.getData() == null || entity.getData().getService() == null
							|| (entity.getData().getService() != null && entity.getData().getService().size() == 0)) {
						iServiceView.hideLoading();
						iServiceView.showError();
						iServiceView.setTextNoData(context.getString(R.string.no_data_service));
						iServiceView.setImageNoData();
						iServiceView.hideServiceNum();
						return;
					}

					iServiceView.hideLoading();
					iServiceView.showList();
					iServiceView.updateServices(entity.getData().getService());
					// Only a positive count is shown. For example, an unService of 3 calls
					// showServiceNum(3), while 0 hides the count.
					if (entity.getData().getUnService() > 0) {
						iServiceView.showServiceNum(entity.getData().getUnService());
					} else {
						iServiceView.hideServiceNum();
					}

					break;
			}
		} else {
			if (event.getAction().equals("ServiceList")) {
				String message = event.getError();
				iServiceView.hideLoading();
				iServiceView.showError();
				// Transport errors show the raw error text with the error image.
				iServiceView.setTextError(message);
				iServiceView.hideServiceNum();
				iServiceView.setImageError();
			}
		}
	}

}
