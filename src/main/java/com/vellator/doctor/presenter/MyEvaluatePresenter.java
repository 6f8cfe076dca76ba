/*
 * Loads a page of evaluations. getEvaluationList passes the page size and number to
 * EvaluationListLogic, and onEventMainThread handles the "evaluationList" action by parsing an
 * EvaluationListEntity and either passing its data to IMyEvaluate or reporting failure. Every
 * incoming event is first logged as JSON through Gson, whatever its action.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.evaluate.EvaluationListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IMyEvaluate;
import com.vellator.doctor.logic.EvaluationListLogic;
import com.google.gson.Gson;

public class MyEvaluatePresenter {
        Context context;
        IBaseView iBaseView;
        private IMyEvaluate iMyEvaluate;
        private EvaluationListLogic evaluationListLogic;

        public MyEvaluatePresenter(Context context, IBaseView iBaseView, IMyEvaluate iMyEvaluate){
            this.context = context;
            this.iBaseView = iBaseView;
            this.iMyEvaluate = iMyEvaluate;
            evaluationListLogic = new EvaluationListLogic();
        }

        /**
         * No loading indicator is shown and the page number is not stored; each call requests
         * exactly the page given.
         */
        public void getEvaluationList(int pageSize,int pageNo){
            evaluationListLogic.getEvaluationList(pageSize,pageNo);
        }

        public void onEventMainThread(BaseEvent event) {
            // Serialises the whole event with a new Gson instance on each call, before the action
            // is checked.
            KLog.a("bean——"+new Gson().toJson(event));
            if(TextUtils.isEmpty(event.getError())) {
                String action = event.getAction();


                switch (action){
                    case "evaluationList":
                        event.getResponse();
                        EvaluationListEntity evaluationListEntity = JsonUtil.parseData(event.getResponse(), EvaluationListEntity.class);
                        // A response that can't be parsed returns without any callback, so the
                        // view gets neither success nor fail.
                        if(evaluationListEntity == null){
                            return;
                        }else{
                            // Retcode 0 passes getData() to the view without checking it.
                            if(evaluationListEntity.getRetcode() == 0) {
                                EvaluationListEntity.EvaluationList evaluationList = evaluationListEntity.getData();
                                iMyEvaluate.onEvaluationListSuccess(evaluationList);
                            }else{
                                // Retcode 1000 clears the cached login flag and token but does not
                                // navigate; the message toast and the fail callback follow for
                                // every non-zero retcode.
                                if(evaluationListEntity.getRetcode() == 1000) {
                                    DoctorApplication.userCache.setLogin(false);
                                    DoctorApplication.userCache.setToken("");
                                }
                                iBaseView.showToast(evaluationListEntity.getMessage());
                                iMyEvaluate.onEvaluationListFail();
                            }
                        }
                        break;
                }
            }else{
                // Transport errors only call the fail callback; the error text is not shown.
                if(event.getAction().equals("evaluationList"))                {
                    iMyEvaluate.onEvaluationListFail();
                }
            }
        }
}
