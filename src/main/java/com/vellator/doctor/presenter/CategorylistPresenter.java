/*
 * Requests the category list with the fixed argument "1" and maps the matching "Categorylist"
 * event onto ICategorylistView success or failure callbacks. Each failure callback carries a code
 * and a message, and -1 is passed whenever the body could not be parsed. Retcode 1000 also clears
 * the login flag and token and opens the login page before the failure toast and callback.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CategorylistEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ICategorylistView;
import com.vellator.doctor.logic.InfoCategoryLogic;

public class CategorylistPresenter {
    private IBaseView iBaseView;
    Context context;
    private ICategorylistView iInfoCategoryView;
    private InfoCategoryLogic infoCategoryLogic;

    public CategorylistPresenter(Context context, IBaseView iBaseView, ICategorylistView iInfoCategoryView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iInfoCategoryView = iInfoCategoryView;
        infoCategoryLogic = new InfoCategoryLogic();
    }


    public void getCategorylist(){
        infoCategoryLogic.getInfoCategroy("1");
    }

    public void onEventMainThread(BaseEvent baseEvent){
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            if ("Categorylist".equals(baseEvent.getAction())) {// 获取频道结果
                CategorylistEntity categorylistEntity = JsonUtil.parseData(baseEvent.getResponse(), CategorylistEntity.class);
                if (categorylistEntity == null) {
                    // A parse failure reports -1 with an empty message and shows no toast.
                    iInfoCategoryView.onCategorylistFail(-1, "");
                    return;
                }
                if (categorylistEntity.getRetcode() != 0) {

                    if (categorylistEntity.getRetcode() == 1000) {
                        //导出登录页面
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }

                    // Any non-zero code, 1000 included, is shown as a toast and then passed on
                    // with the server's own code and message.
                    iBaseView.showToast(categorylistEntity.getMessage());
                    iInfoCategoryView.onCategorylistFail(categorylistEntity.getRetcode(),categorylistEntity.getMessage());
                    return;
                }

                //获取成功了
                iInfoCategoryView.onCategorylistSuccess(categorylistEntity);
            }
        } else {
            if (baseEvent.getAction().equals("Categorylist")) {// 网络错误
                iBaseView.showToast(baseEvent.getError());
                // On a transport error the body is still parsed, so an error body the server sent
                // can supply its own code and message. Without one the view gets -1 and the error
                // text. The toast has already been shown either way.
                CategorylistEntity categorylistEntity = JsonUtil.parseData(baseEvent.getResponse(), CategorylistEntity.class);
                if (categorylistEntity == null) {
                    iInfoCategoryView.onCategorylistFail(-1, baseEvent.getError());
                    return;
                }
                iInfoCategoryView.onCategorylistFail(categorylistEntity.getRetcode(),categorylistEntity.getMessage());
            }
        }
    }
}
