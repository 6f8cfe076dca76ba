/*
 * StatisticFragment implements this; it compares rankType with the board it is waiting for and
 * drops any other answer.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.StatisticInfoListEntity;

/**
 * Statistic rank lists. Both callbacks carry the rank type the request was made for.
 */
public interface IStatisticInfoList {

    void responseStatisticSuccess(StatisticInfoListEntity statisticInfoListEntity, int rankType);

    void responseStatisticFail(int rankType);
}
