/*
 * Success passes the whole category entity; the failure code lets the screen tell a server result
 * from a request error.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.CategorylistEntity;

/**
 * Category list result. Failure receives the result code and message, or -1 for a request error.
 */
public interface ICategorylistView {

    void onCategorylistSuccess(CategorylistEntity categorylistEntity);

    void onCategorylistFail(int code, String errorMessage);
}
