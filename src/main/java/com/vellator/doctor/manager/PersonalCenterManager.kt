/*
 * Drives the personal center's weekly duty display and two layout helpers. updateDuty walks the
 * doctor's work arrangement and posts one EventBus BaseEvent per weekday, with an action from
 * monday to sunday. It takes a fresh weekday map from dataMap and removes each day it handles, so
 * the days with no entry also get a no-duty event. calculateViewPageHeight sizes a duty ViewPager
 * from the selected day's groups, and getPopupWindow builds a preconfigured ListPopupWindow. The
 * class holds no fields, so every call works only from its arguments.
 */
package com.vellator.doctor.manager

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.viewpager.widget.ViewPager
import com.vellator.doctor.R
import com.vellator.doctor.entity.BaseEvent
import com.vellator.doctor.entity.doctor.MyInfoEntity
import com.vellator.doctor.fragment.BaseDutyFragment
import com.vellator.doctor.util.UIUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.util.DensityUtil
import org.greenrobot.eventbus.EventBus

class PersonalCenterManager {

    /**
     * 通过 EventBus 通知各天的排班
     */
    fun updateDuty(myInfoData: MyInfoEntity.MyInfoData) {
        // dataMap builds a new map on each read, so removals below never carry into a later call;
        // keys are 0 for Sunday and 1 to 6 for Monday to Saturday.
        val dataMap = dataMap
        for (arrange in myInfoData.workArrange) {
            val entityGson = Gson()
            // A workday string that matches none of the seven branches is ignored and its day
            // stays in the map, so that day is reported as no duty at the end. A repeated day
            // posts again, and its second remove does nothing.
            when (arrange.workday) {
                "星期一" -> {
                    // A day counts as on duty only when its groups list is non-null and non-empty,
                    // and the whole arrangement is serialized to JSON as the event payload.
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 1)
                    } else {
                        showNoDuty(1)
                    }
                    dataMap.remove(1)
                }
                "星期二" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 2)
                    } else {
                        showNoDuty(2)
                    }
                    dataMap.remove(2)
                }
                "星期三" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 3)
                    } else {
                        showNoDuty(3)
                    }
                    dataMap.remove(3)
                }
                "星期四" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 4)
                    } else {
                        showNoDuty(4)
                    }
                    dataMap.remove(4)
                }
                "星期五" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 5)
                    } else {
                        showNoDuty(5)
                    }
                    dataMap.remove(5)
                }
                "星期六" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        sendData(bean, 6)
                    } else {
                        showNoDuty(6)
                    }
                    dataMap.remove(6)
                }
                "星期日" -> {
                    if (null != arrange.groups && arrange.groups.size != 0) {
                        val bean = BaseEvent()
                        bean.type = BaseDutyFragment.STATE_NORMAL
                        bean.response = entityGson.toJson(arrange)
                        // Sunday uses key 0, matching dataMap and sendData.
                        sendData(bean, 0)
                    } else {
                        showNoDuty(0)
                    }
                    dataMap.remove(0)
                }
            }
        }
        // Every day still in the map had no arrangement entry and gets a no-duty event.
        showNoDuty(dataMap)
    }

    /**
     * 发送无数据通知
     */
    private fun showNoDuty(date: Int) {
        val bean = BaseEvent()
        bean.type = BaseDutyFragment.STATE_NO_DUTY
        sendData(bean, date)
    }

    /**
     * One event object is built for all remaining days and passed to updateOthers.
     */
    private fun showNoDuty(map: HashMap<Int, String>) {
        val bean = BaseEvent()
        bean.type = BaseDutyFragment.STATE_NO_DUTY
        updateOthers(map, bean)
    }

    /**
     * 更新其余的
     */
    fun updateOthers(map: HashMap<Int, String>, baseEvent: BaseEvent) {
        // HashMap iteration order is unspecified, so the leftover days are not necessarily posted
        // in weekday order; sendData rewrites the event's action before each post.
        for ((key) in map) {
            sendData(baseEvent, key)
        }
    }

    /**
     * 用于获取总数据
     */
    val dataMap: HashMap<Int, String>
        get() {
            val dataMap = HashMap<Int, String>()
            dataMap[0] = "星期日"
            dataMap[1] = "星期一"
            dataMap[2] = "星期二"
            dataMap[3] = "星期三"
            dataMap[4] = "星期四"
            dataMap[5] = "星期五"
            dataMap[6] = "星期六"
            return dataMap
        }

    /**
     * 发送数据
     */
    private fun sendData(bean: BaseEvent, date: Int) {
        // A date outside 0 to 6 leaves action unchanged, and the event is still posted.
        when (date) {
            1 -> bean.action = "monday"
            2 -> bean.action = "tuesday"
            3 -> bean.action = "wednesday"
            4 -> bean.action = "thursday"
            5 -> bean.action = "friday"
            6 -> bean.action = "saturday"
            0 -> bean.action = "sunday"
        }
        EventBus.getDefault().post(bean)
    }

    /**
     * 计算viewpager的高度
     */
    fun calculateViewPageHeight(
        context: Context?,
        myInfoData: MyInfoEntity.MyInfoData?,
        currentViewPageIdx: Int, dutyViewpager: ViewPager
    ) {
        var currentViewPageIdx = currentViewPageIdx
        // The index is 1-based, and 0 selects the last entry. With 7 entries, 0 reads item 6 and 3
        // reads item 2. Null or empty data or an index beyond the size returns without changing the
        // height.
        if (null == myInfoData || null == myInfoData.workArrange || myInfoData.workArrange.isEmpty() ||
            myInfoData.workArrange.size < currentViewPageIdx
        ) {
            return
        }
        if (currentViewPageIdx == 0) {
            currentViewPageIdx = myInfoData.workArrange.size
        }
        // Converts the 1-based index to a 0-based list position.
        currentViewPageIdx--
        var height = 0
        // Null groups count as empty, which gives a height of 0 and so the 400dp floor.
        for (arrange in myInfoData.workArrange[currentViewPageIdx].groups.orEmpty()) {
            height += if (arrange.worktime != null) {
                val workTime = arrange.worktime
                val strings = workTime.split(";").toTypedArray()
                // Every three semicolon-separated entries add 53dp to a base of 85dp, and integer
                // division drops leftovers, so "a;b;c;d;e" gives 5/3*53+85 = 138.
                strings.size / 3 * 53 + 85
            } else {
                // Without a work time, a card is 115dp, or 135dp when a leader name is present.
                if (TextUtils.isEmpty(arrange.schedueLeader)) 115 else 135
            }
        }
        // The cast requires the ViewPager's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        val paramsBig = dutyViewpager.layoutParams as LinearLayout.LayoutParams
        // The total is in dp and is raised to at least 400dp before conversion to pixels; the
        // params object is changed in place.
        paramsBig.height = UIUtils.dip2px(context, if (height < 400) 400 else height)
    }

    /**
     * Width is fixed at 100dp, height wraps its content, and the window is modal, so it takes
     * focus when shown. The anchor and adapter are not set here.
     */
    fun getPopupWindow(context: Context): ListPopupWindow {
        val mListPopupWindow = ListPopupWindow(context)
        mListPopupWindow.width = DensityUtil.dp2px(100f)
        mListPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mListPopupWindow.isModal = true
        mListPopupWindow.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_solid_white_corner8))
        return mListPopupWindow
    }
}
