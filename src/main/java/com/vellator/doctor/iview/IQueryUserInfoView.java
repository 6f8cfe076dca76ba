/*
 * Success passes the whole QueryUserInfoEntity; the screen reads from it what it needs.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.QueryUserInfoEntity;

/**
 * User info query. Failure carries no detail.
 */
public interface IQueryUserInfoView {

    void onQueryUserInfoSuccess(QueryUserInfoEntity result);

    void onQueryUserInfoFail();
}
