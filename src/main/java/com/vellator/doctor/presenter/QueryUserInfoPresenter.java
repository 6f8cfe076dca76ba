/*
 * Drives two screens from one class, the user info lookup and the referral detail lookup, and the
 * constructor used decides which one is set up. A request method shows the please_wait loading
 * message and hands the id to its logic object. The reply comes back as a BaseEvent to
 * onEventMainThread, which dismisses loading, parses the JSON response and sends success or
 * failure to the matching view. A non-zero retcode toasts the server message and calls the fail
 * callback, and retcode 1000 also clears the cached login flag and token.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.QueryUserInfoEntity;
import com.vellator.doctor.entity.ReferralDetailEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IQueryUserInfoView;
import com.vellator.doctor.iview.IReferralDetailView;
import com.vellator.doctor.logic.QueryUserInfoLogic;
import com.vellator.doctor.logic.ReferralDetailLogic;

/**
 * 查询用户信息及转诊详情
 */

public class QueryUserInfoPresenter {
	Context context;
	private IBaseView iBaseView;
	private IQueryUserInfoView iQueryUserInfoView;
	private QueryUserInfoLogic queryUserInfoLogic;

	private IReferralDetailView iReferralDetailView;
	private ReferralDetailLogic refDetailLogic;

	/**
	 * Sets up only the user-info path, so iReferralDetailView and refDetailLogic stay null and
	 * referralDetail must not be called on this instance.
	 */
	public QueryUserInfoPresenter(Context context, IBaseView iBaseView, IQueryUserInfoView iQueryUserInfoView) {
		this.context = context;
		this.iBaseView = iBaseView;
		this.iQueryUserInfoView = iQueryUserInfoView;
		queryUserInfoLogic = new QueryUserInfoLogic();
	}

	/**
	 * The referral path's counterpart: queryUserInfoLogic and iQueryUserInfoView stay null here,
	 * so only referralDetail and "ReferralDetail" replies can be used.
	 */
	public QueryUserInfoPresenter(Context context, IBaseView iBaseView, IReferralDetailView iReferralDetailView) {
		this.context = context;
		this.iBaseView = iBaseView;
		this.iReferralDetailView = iReferralDetailView;
		refDetailLogic = new ReferralDetailLogic();
	}

	public void doctorGroupQuery(String userId){
		iBaseView.showLoading(context.getString(R.string.please_wait), false);
		queryUserInfoLogic.queryUserInfo(userId);
	}

	public void referralDetail(int referralId){
		iBaseView.showLoading(context.getString(R.string.please_wait), false);
		refDetailLogic.getReferralDetail(referralId);
	}

	/**
	 * An empty or null error means a response arrived, and the action string then picks the entity
	 * class to parse into. Otherwise the error text itself is toasted. Actions other than these
	 * two fall through with no effect.
	 */
	public void onEventMainThread(BaseEvent event) {

		if (TextUtils.isEmpty(event.getError())) {
			switch (event.getAction()) {
				case "QueryUserInfo":
					iBaseView.dismissLoading();
					QueryUserInfoEntity entity = JsonUtil.parseData(event.getResponse(), QueryUserInfoEntity.class);
					// Loading is already dismissed at this point, but a null parse result ends
					// here with no view callback and no toast.
					if(entity == null)
						return;
					if (entity.getRetcode() != 0) {
						if (entity.getRetcode() == 1000) {
							DoctorApplication.userCache.setLogin(false);
							DoctorApplication.userCache.setToken("");
						}
						iBaseView.showToast(entity.getMessage());
						iQueryUserInfoView.onQueryUserInfoFail();
						return;
					}
					iQueryUserInfoView.onQueryUserInfoSuccess(entity);
					break;
				case "ReferralDetail":
					iBaseView.dismissLoading();
					ReferralDetailEntity refEntity = JsonUtil.parseData(event.getResponse(), ReferralDetailEntity.class);
					if(refEntity == null)
						return;
					if (refEntity.getRetcode() != 0) {
						if(refEntity.getRetcode() == 1000){
							DoctorApplication.userCache.setLogin(false);
							DoctorApplication.userCache.setToken("");
						}
						iBaseView.showToast(refEntity.getMessage());
						iReferralDetailView.onQueryReferralDetailFail();
						return;
					}
					iReferralDetailView.onQueryReferralDetailSuccess(refEntity);
					break;
				default:
					break;
			}
		} else {
			// Two independent checks, so only the one whose action matches runs.
			if (event.getAction().equals("QueryUserInfo")) {
				iBaseView.dismissLoading();
				iBaseView.showToast(event.getError());
				iQueryUserInfoView.onQueryUserInfoFail();
			}

			if (event.getAction().equals("ReferralDetail")) {
				iBaseView.dismissLoading();
				iBaseView.showToast(event.getError());
				iReferralDetailView.onQueryReferralDetailFail();
			}
		}
	}

}
