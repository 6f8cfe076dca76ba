/*
 * Filters an already loaded list of doctor groups by keyword on the calling thread and pushes
 * either the matches or an empty state to the filter view, with no request made. Matching is a
 * case-sensitive substring test on each item's name.
 */
package com.vellator.doctor.presenter;

import android.content.Context;

import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IDoctorGroupFilterView;

import java.util.ArrayList;

public class DoctorGroupSearchPresenter {

    Context context;
    private IBaseView iBaseView;
    private IDoctorGroupFilterView iDoctorGroupFilterView;



    public DoctorGroupSearchPresenter(Context context, IBaseView iBaseView, IDoctorGroupFilterView iDoctorGroupFilterView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iDoctorGroupFilterView = iDoctorGroupFilterView;
    }


    /**
     * 工作组过滤
     * @param groupItems
     * @param keyWord
     */
    public void doctorGroupFilter(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> groupItems, String keyWord){
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> searchList = new ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>();
        // A null list is treated as having no items, so the view gets the empty state. For
        // example, keyword card keeps a name containing cardiology but not Cardiology.
        for( int i = 0; groupItems != null && i < groupItems.size(); i++){
            if( groupItems.get(i).name.contains(keyWord) == true ){
                searchList.add(groupItems.get(i));
            }
        }
        // Both outcomes hide loading first. The matches are collected in a new list, and the input
        // list is not modified.
        if( searchList.isEmpty() == false ){
            iDoctorGroupFilterView.hideLoading();
            iDoctorGroupFilterView.hideEmpty();
            iDoctorGroupFilterView.showContent(searchList);
        }else{
            iDoctorGroupFilterView.hideLoading();
            iDoctorGroupFilterView.hideContent();
            iDoctorGroupFilterView.showEmpty("未搜索到任何工作组");
        }

    }

}
