/*
 * Groups the platform screen's features, draws its page indicator dots and sets up its guide
 * overlay for PlatformFragment. organizeData rebuilds the fragment's groupList from a flat feature
 * list. initDots adds one indicator dot per view to a container. showGuideView lays out three
 * highlight rectangles and hands them to GuideDrawView. The class keeps no state of its own; the
 * fragment's list is the only shared data, and each call to organizeData replaces its contents.
 */
package com.vellator.doctor.manager

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.util.DensityUtil
import com.vellator.doctor.R
import com.vellator.doctor.entity.MainPlatformEntity
import com.vellator.doctor.fragment.main.PlatformFragment
import com.vellator.doctor.util.GuideDrawView
import com.vellator.doctor.util.GuideInfo
import com.vellator.doctor.util.ScreenUtils

class MainPlatformManager(var context: Context, private val fragment: PlatformFragment) {

    /**
     * 组织数据结构
     */
    fun organizeData(data: MainPlatformEntity.MainPlatformData, badgeNum: Int) {
        // Clearing first means each call replaces the previous grouping instead of appending to
        // it.
        fragment.groupList.clear()
        // LinkedHashMap keeps groups in the order their name first appears: features A(g1), B(g2),
        // C(g1) become [g1: A, C] followed by [g2: B].
        val map: MutableMap<String, MainPlatformEntity.MainPlatformGroup?> =
            LinkedHashMap()
        val featureIterator = data.features.iterator()
        while (featureIterator.hasNext()) {
            val featureData = featureIterator.next()
            // featureType 为 20 的功能显示角标数
            if (featureData.featureType == 20) {
                // The badge count is written into the feature object itself, so it stays on the
                // entity after this call.
                featureData.badgeNum = badgeNum
            }
            val groupName = featureData.groupName // 组名
            if (map[groupName] == null) {
                val group = MainPlatformEntity.MainPlatformGroup()
                group.groupName = groupName
                group.features = ArrayList()
                group.features.add(featureData)
                map[groupName] = group
            } else {
                // The non-null assertion holds because this branch is reached only when a group is
                // already stored under this name.
                map[groupName]!!.features.add(featureData)
            }
        }
        for (s in map.keys) {
            fragment.groupList.add(map[s])
        }
    }

    /**
     * 初始化指示器
     */
    fun initDots(views: List<*>?, dots: LinearLayout) {
        dots.removeAllViews()
        // With zero or one view no dots are added, so the container stays empty after the clear
        // above.
        if (views != null && views.size > 1) {
            val height = DensityUtil.dip2px(context, 5f)
            // One params object (5dp square, 6dp left margin) is shared by every dot.
            val params = LinearLayout.LayoutParams(height, height)
            params.leftMargin = DensityUtil.dip2px(context, 6f)
            for (i in views.indices) {
                val imageView = ImageView(context)
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // Only the first dot starts in the on state.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.shape_vp_dot_on)
                } else {
                    imageView.setImageResource(R.drawable.shape_vp_dot_off)
                }
                dots.addView(imageView)
                dots.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     *  显示引导
     */
    fun showGuideView(location: IntArray, activity: Activity?) {
        // 工作组引导
        val guideInfoList: MutableList<GuideInfo> = ArrayList()
        val width = DensityUtil.getScreenWidth(activity)
        val itemHeight = DensityUtil.dip2px(context, 90f)
        // The first rectangle spans the full screen width and is 90dp tall, starting 60 pixels
        // below location[1], so location needs at least two entries.
        val teamWorkRect = GuideInfo.rectTip(0f, (location[1] + 60).toFloat(),
            width.toFloat(),
            itemHeight.toFloat(),
            "在这查看和管理医生工作组的用户"
        )
        guideInfoList.add(teamWorkRect)

        //  医院或医生个人对患者的健康管理工作
        val infoBottom = GuideInfo.rectTip(
            0f, (location[1] + itemHeight + 180).toFloat(),
            width.toFloat(),
            itemHeight.toFloat(),
            "在这处理医院或医生个人对患者的健康管理工作"
        )
        infoBottom.isBottomLocation = true
        guideInfoList.add(infoBottom)
        val bottomBtnHeight = DensityUtil.dip2px(context, 50f)
        val parentHeight = DensityUtil.getScreenHeight(activity)
        var marginToBottom = 0
        // On a notched screen the third rectangle moves 22dp further down.
        if (ScreenUtils.hasNotch(activity)) {
            marginToBottom = DensityUtil.dip2px(context, 22f)
        }
        // The third rectangle is a 50dp square whose left edge is at three fifths of the screen
        // width plus 30, so on a 1080-pixel-wide screen it is at 678.
        val statRect = GuideInfo.rectTip(
            (width * 3 / 5 + 30).toFloat(),
            (parentHeight - bottomBtnHeight + marginToBottom).toFloat(),
            bottomBtnHeight.toFloat(),
            bottomBtnHeight.toFloat(),
            "点击【统计】,查看自己在全院的医生工作好评率排行榜上的排名"
        )
        guideInfoList.add(statRect)
        GuideDrawView.showGuidesWithRects(activity, guideInfoList, "MainPlatForm2")
    }
}
