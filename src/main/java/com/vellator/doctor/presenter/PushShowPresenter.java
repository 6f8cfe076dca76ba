/*
 * Queries or sets whether push notifications show message details, and stores the answer in
 * AppCache. Both calls go through PushShowLogic with a type code. onEventMainThread caches the
 * returned type from a "PushShowType" response that has no error.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.cache.AppCache;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PushShowEntity;
import com.vellator.doctor.logic.PushShowLogic;

public class PushShowPresenter {

    private PushShowLogic mLogic;

    public PushShowPresenter(Context context) {
        mLogic = new PushShowLogic();
    }

    public void setPushShow(boolean showDetailMsg) {
        // true sends 2 and false sends 1, while getPushShow sends 0.
        int type = showDetailMsg ? 2 : 1;
        mLogic.getPushShow(type);
    }

    public void getPushShow() {
        mLogic.getPushShow(0);
    }

    public void onEventMainThread(BaseEvent event) {
        if (!"PushShowType".equals(event.getAction())) {
            return;
        }

        if (!TextUtils.isEmpty(event.getError())) {
            return;
        }

        PushShowEntity responseEntity = JsonUtil.parseData(event.getResponse(), PushShowEntity.class);
        // A null entity or null data leaves the cached flag unchanged.
        if (responseEntity == null || responseEntity.data == null) {
            // 数据为空，不解析
        } else {
            // 类型 2 表示显示消息详情
            boolean isShowDetailMsg = responseEntity.data.type == 2;
            AppCache.getInstance().setShowDetailMsg(isShowDetailMsg);
        }
    }

}
