/*
 * Connects a knowledge-base search screen to LibraryLogic. getLibrary shows a blocking loading
 * indicator and starts the query, and onEventMainThread later handles a BaseEvent with action
 * "KnowbaseQuery" and turns the parsed LibraryEntity into view calls. The loading indicator is
 * dismissed only in the "KnowbaseQuery" branches, so a matching event has to arrive to clear it.
 * The event's type value is passed back with every ILibraryView call, so the view can tell which
 * list a result belongs to.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ILibraryView;
import com.vellator.doctor.logic.LibraryLogic;

public class LibraryPresenter {
    private IBaseView iBaseView;
    private ILibraryView iLibraryView;
    private LibraryLogic libraryLogic;
    private Context context;

    public LibraryPresenter(Context context, ILibraryView iLibraryView, IBaseView iBaseView){
        this.iBaseView = iBaseView;
        this.iLibraryView = iLibraryView;
        libraryLogic = new LibraryLogic();
        this.context = context;
    }

    /**
     * The arguments go straight to LibraryLogic; no paging state is kept here, because the page
     * number comes back in the response.
     */
    public void getLibrary(String keyword,int type,int pageSize,int pageNo){

        iBaseView.showLoading(context.getString(R.string.please_wait),false);
        libraryLogic.getLibraryDetail(keyword,type,pageSize,pageNo);
    }

    public void onEventMainThread(BaseEvent event) {
        // An empty error string means the request reached the server; failures reported by the
        // server then show up in the entity's retcode.
        if(TextUtils.isEmpty(event.getError())) {
            String action = event.getAction();

            if(action.equals("KnowbaseQuery")){
                iBaseView.dismissLoading();

                // A response that fails to parse is shown as the no-data state, not as an error.
                LibraryEntity libraryEntity = JsonUtil.parseData(event.getResponse(), LibraryEntity.class);
                if(libraryEntity == null){
                    iLibraryView.onNoData(context.getString(R.string.dict_search_no_data),event.getType());
                }else{
                    if(libraryEntity.getRetcode() == 0) {
                        if(libraryEntity.data == null
                                ||libraryEntity.data.itemList==null
                                ||libraryEntity.data.itemList.size()==0
                        ){
                            iLibraryView.onNoData(context.getString(R.string.dict_search_no_data),event.getType());
                        } else {
                            iLibraryView.showContent(event.getType());
                            // Page 1 replaces the list and any other page appends to it; for
                            // example, a response with pageNo 3 calls addLibraryList.
                            if (libraryEntity.data.pageNo == 1) {
                                iLibraryView.refreshLibraryList(libraryEntity.data.itemList, event.getType());
                            } else {
                                iLibraryView.addLibraryList(libraryEntity.data.itemList, event.getType());
                            }
                            iLibraryView.updatePageCnt(libraryEntity.data.pageCnt, event.getType());
                        }
                    } else if (libraryEntity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                }
            }
        }else{
            if(event.getAction().equals("KnowbaseQuery")) {
                iBaseView.dismissLoading();
                String errorMsg = event.getError();
                if(TextUtils.isEmpty(errorMsg)) {
                    errorMsg = context.getString(R.string.net_error);
                }
                iLibraryView.showError(event.getType());
            }
        }
    }

}
