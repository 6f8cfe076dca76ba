/*
 * Success passes the whole category entity; failure and no-data are kept apart, so the screen can
 * show a different state for each.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.InfoCategoryEntity;

/**
 * Information categories. Failure and no-data each receive the message to show.
 */
public interface IInfoCategoryView {

    void onGetCategorySueccess(InfoCategoryEntity entity);

    void onGetCategoryFail(String errorMsg);

    void onCategoryNoData(String errorMsg);
}
