/*
 * Presenter that builds the archive tag tree for its view. Top-level tags (pid "0") become list
 * groups with their children attached, while two top-level tags picked out by name are kept apart
 * as the treatment and evaluation groups. getArchiveTag starts the request, and the
 * "ArchivedTagList" event rebuilds the tree through parseData and pushes the list and the two
 * special groups to the view. A later "choose_tag" event replaces one group's children through
 * addVisiableItems, working on the datas built by an earlier list event.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.ArchiveTagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IArchiveTagView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.ArchiveTagLogic;

import java.util.ArrayList;

public class ArchiveTagPresenter {

    private IBaseView iBaseView;
    private IArchiveTagView iArchiveTagView;
    private ArchiveTagLogic archiveTagLogic;
    /**
     * treatmentData and evaluationData are set by parseData and are kept between parses, while
     * datas is replaced on every parse.
     */
    private ArchiveTagEntity.ArchiveTagData treatmentData;
    private ArchiveTagEntity.ArchiveTagData evaluationData;
    private ArrayList<ArchiveTagEntity.ArchiveTagData> datas;

    public ArchiveTagPresenter(IArchiveTagView iArchiveTagView, IBaseView iBaseView) {

        this.iBaseView = iBaseView;
        this.iArchiveTagView = iArchiveTagView;
        this.archiveTagLogic = new ArchiveTagLogic();
    }

    public void getArchiveTag() {
        archiveTagLogic.getArchiveTag();
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "ArchivedTagList":
                    ArchiveTagEntity archiveTagEntity = JsonUtil.parseData(event.getResponse(), ArchiveTagEntity.class);
                    if (archiveTagEntity == null) {
                        return;
                    }
                    if (archiveTagEntity.getRetcode() != 0) {
                        //会话失效，退出登录
                        if (archiveTagEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        return;
                    }
                    if (archiveTagEntity.data == null || archiveTagEntity.data.size() == 0) {
                        return;
                    }
                    parseData(archiveTagEntity.data);
                    // Each view update is sent only when its list is non-empty.
                    if (datas != null && datas.size() > 0) {
                        iArchiveTagView.updateListView(datas);
                    }
                    if (treatmentData != null && treatmentData.subItems != null && treatmentData.subItems.size() > 0) {
                        iArchiveTagView.updateTreatmentView(treatmentData.subItems);
                    }
                    if (evaluationData != null && evaluationData.subItems != null && evaluationData.subItems.size() > 0) {
                        iArchiveTagView.updateEvaluationView(evaluationData.subItems);
                    }
                    break;
                case "choose_tag":
                    ArchiveTagEntity chooseTagEntity = JsonUtil.parseData(event.getResponse(), ArchiveTagEntity.class);
                    if (chooseTagEntity == null) {
                        return;
                    }
                    if (chooseTagEntity.data == null || chooseTagEntity.data.size() == 0) {
                        return;
                    }
                    // event.getType() carries the id of the group to update, turned into a string
                    // to match ArchiveTagData.id.
                    addVisiableItems(chooseTagEntity.data, event.getType() + "");
                    iArchiveTagView.updateListView(datas);


                    break;
            }


        } else {
            switch (event.getAction()) {
                case "ArchivedTagList":


                    break;
            }
        }
    }

    /**
     * Works in two passes. The first pass picks top-level entries (pid "0"), skipping ids "all"
     * and "empty" and setting aside the two named groups. The second pass attaches each entry
     * whose pid matches a group id as that group's child. For example, entries {id "5", pid "0"}
     * and {id "9", pid "5", checked} give one group "5" whose subItems and visiableItems both hold
     * entry "9".
     */
    void parseData(ArrayList<ArchiveTagEntity.ArchiveTagData> originData) {
        datas = new ArrayList<>();
        for (ArchiveTagEntity.ArchiveTagData item : originData) {
            if (item.pid.equals("0") && item.name.equals("就医就诊")) {
                treatmentData = item;
                continue;
            }
            if (item.pid.equals("0") && item.name.equals("问卷评测")) {
                evaluationData = item;
                continue;
            }
            if (item.pid.equals("0") && !item.id.equals("all") && !item.id.equals("empty")) {
                if (!item.name.equals("问卷评测") && !item.name.equals("就医就诊")) {
                    datas.add(item);
                }

            }
        }
        // Only entries whose pid is a top-level id are attached, so entries nested deeper than one
        // level end up in no group.
        for (ArchiveTagEntity.ArchiveTagData item : originData) {
            for (ArchiveTagEntity.ArchiveTagData data : datas) {
                // subItems is created for every list group while scanning, so groups without
                // children still get an empty list.
                if (data.subItems == null) {
                    data.subItems = new ArrayList<>();
                }
                if (data.id.equals(item.pid)) {
                    data.subItems.add(item);
                    if (item.checked) {
                        data.visiableItems.add(item);
                    }

                }
            }
            // The special groups also collect their children, but unlike list groups their checked
            // children are not copied to visiableItems.
            if (treatmentData != null && item.pid.equals(treatmentData.id)) {

                if (treatmentData.subItems == null) {
                    treatmentData.subItems = new ArrayList<>();
                }
                treatmentData.subItems.add(item);
            }
            if (evaluationData != null && item.pid.equals(evaluationData.id)) {
                if (evaluationData.subItems == null) {
                    evaluationData.subItems = new ArrayList<>();
                }
                evaluationData.subItems.add(item);
            }
        }
    }


    /**
     * Finds the group in datas whose id equals id, replaces its subItems with data and rebuilds
     * visiableItems from the checked entries; an unknown id changes nothing. Both lists are
     * created if missing so that clear and addAll can run.
     */
    void addVisiableItems(ArrayList<ArchiveTagEntity.ArchiveTagData> data, String id) {
        for (ArchiveTagEntity.ArchiveTagData item : datas) {
            if (item.id.equals(id)) {
                if (item.subItems == null) {
                    item.subItems = new ArrayList<>();
                }
                if (item.visiableItems == null) {
                    item.visiableItems = new ArrayList<>();
                }
                item.subItems.clear();
                item.visiableItems.clear();
                item.subItems.addAll(data);
                for (ArchiveTagEntity.ArchiveTagData dataItem : data) {
                    if (dataItem.checked) {
                        item.visiableItems.add(dataItem);
                    }
                }
            }
        }
    }

}
