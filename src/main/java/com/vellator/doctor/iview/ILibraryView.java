/*
 * updatePageCnt passes the page count for one request type. The loading, content and error calls
 * switch only the state tied to that type, so requests running side by side do not overwrite each
 * other.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.LibraryEntity;

import java.util.ArrayList;

/**
 * Library list. Every call carries the request type, so one view can tell its requests apart.
 * refreshLibraryList replaces the list and addLibraryList appends a page.
 */
public interface ILibraryView {

    void refreshLibraryList(ArrayList<LibraryEntity.LibraryItem> mDrugList, int reqType);

    void addLibraryList(ArrayList<LibraryEntity.LibraryItem> mDrugList, int reqType);

    void updatePageCnt(int pageCount, int reqType);

    void onNoData(String message, int reqType);

    void showLoading(int reqType);

    void showContent(int reqType);

    void showError(int reqType);
}
