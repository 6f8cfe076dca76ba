/*
 * Loads the news categories for the category view. getCategory asks InfoCategoryLogic for the
 * list, and onEventMainThread handles the Categorylist reply: a transport error or failed parse
 * reports failure, a non-zero retcode reports failure (first logging out on 1000), an empty list
 * reports no data, and otherwise the entity is handed to the view.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.InfoCategoryEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IInfoCategoryView;
import com.vellator.doctor.logic.InfoCategoryLogic;

/**
 * 资讯频道
 */
public class InfoCategoryPresenter {
    private IBaseView iBaseView;
    Context context;
    private IInfoCategoryView iInfoCategoryView;
    private InfoCategoryLogic infoCategoryLogic;

    public InfoCategoryPresenter(Context context, IBaseView iBaseView, IInfoCategoryView iInfoCategoryView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iInfoCategoryView = iInfoCategoryView;
        // Each presenter creates and keeps its own InfoCategoryLogic.
        infoCategoryLogic = new InfoCategoryLogic();
    }

    public void getCategory(){
        // The same fixed argument "1" is sent on every call.
        infoCategoryLogic.getInfoCategroy("1");
    }

    /**
     * Only "Categorylist" is handled; other actions are ignored.
     */
    public void onEventMainThread(BaseEvent baseEvent){
        // The error is checked before the action, so both branches must filter on the action
        // themselves.
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            if ("Categorylist".equals(baseEvent.getAction())) {// 获取频道结果
                InfoCategoryEntity infoCategoryEntity = JsonUtil.parseData(baseEvent.getResponse(), InfoCategoryEntity.class);
                if (infoCategoryEntity == null) {
                    // A null parse result is reported through the same fail callback as other
                    // failures, using the generic net_error text.
                    iInfoCategoryView.onGetCategoryFail(context.getString(R.string.net_error));
                    return;
                }
                if (infoCategoryEntity.getRetcode() != 0) {

                    // Retcode 1000 clears the login state and token and opens the login page. The
                    // fail callback still runs after that.
                    if (infoCategoryEntity.getRetcode() == 1000) {
                        //导出登录页面
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }

                    iInfoCategoryView.onGetCategoryFail(infoCategoryEntity.getMessage());
                    return;
                }

                // A missing or empty category list is "no data", not a failure.
                if (infoCategoryEntity.getData() == null || infoCategoryEntity.getData().size() == 0) {
                    iInfoCategoryView.onCategoryNoData(context.getString(R.string.no_data));
                    return;
                }

                //获取成功了
                iInfoCategoryView.onGetCategorySueccess(infoCategoryEntity);
            }
        } else {
            // In this branch the action is the object that equals is called on, so it must be
            // non-null; the success branch compares the other way round and accepts a null action.
            if (baseEvent.getAction().equals("Categorylist")) {// 网络错误
                iInfoCategoryView.onGetCategoryFail(baseEvent.getError());
            }
        }
    }
}
