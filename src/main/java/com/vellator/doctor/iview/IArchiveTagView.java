/*
 * Tag data arrives as lists of ArchiveTagData, and the list and grid updates take the same kind of
 * list. The two failure calls carry no message, so the screen chooses its own text for each.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.ArchiveTagEntity;

import java.util.ArrayList;

/**
 * Archive tag screens. The treatment and evaluation groups each get their own update, apart from
 * the whole tag list.
 */
public interface IArchiveTagView {

    void updateListView(ArrayList<ArchiveTagEntity.ArchiveTagData> datas);

    void updateListGrid(ArrayList<ArchiveTagEntity.ArchiveTagData> datas);

    void updateEvaluationView(ArrayList<ArchiveTagEntity.ArchiveTagData> datas);

    void updateTreatmentView(ArrayList<ArchiveTagEntity.ArchiveTagData> datas);

    void onGetArchiveTagError();

    void onGetArchiveTagFail();
}
