/*
 * Reports recheck info list results; the int key comes with both outcomes.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;

public interface IRecheckInfoListView {

    void onRecheckInfoListFail(int callBackKey);

    void onRecheckInfoListSuccess(RecheckInfoListEntity data, int callBackKey);
}
