/*
 * Success passes the whole CiNewsEntity; failure passes only the option type, with no message.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.CiNewsEntity;

/**
 * News list. Both callbacks carry the option type the request was made for.
 */
public interface IVellatorNewsView {

    void onVellatorNewsSuccess(CiNewsEntity ciEntity, int optionType);

    void onVellatorNewsFail(int optionType);
}
