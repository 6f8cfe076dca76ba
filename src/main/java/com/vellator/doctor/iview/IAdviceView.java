/*
 * updateList and updateTip pass new content, while refreshList and clearTip carry no data, so the
 * screen reloads or clears on its own.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.AdviceItem;

import java.util.ArrayList;

/**
 * Advice screen. AdvicePresenter fills the list and the tip, and SendAdvicePresenter clears the
 * tip, refreshes the list and goes back after a send.
 */
public interface IAdviceView {

    void updateList(ArrayList<AdviceItem> datas);

    void refreshList();

    void updateTip(String phrase);

    void clearTip();

    void back();
}
