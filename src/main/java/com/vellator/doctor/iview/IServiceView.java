/*
 * Callbacks for a service list screen. The list and its count can be shown or hidden, the error
 * area takes separate no-data and error images and texts, and loading can be toggled.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.service.ServiceItem;

import java.util.ArrayList;

public interface IServiceView {

    void showList();

    void hideList();

    void showServiceNum(int serviceNum);

    void hideServiceNum();

    void updateServices(ArrayList<ServiceItem> serviceItems);

    void showError();

    void hideError();

    void setImageNoData();

    void setImageError();

    void setTextNoData(String message);

    void setTextError(String message);

    void showLoading();

    void hideLoading();
}
