/*
 * Fills the patient-info row of a repair record through its data binding. bindPersonData has two
 * modes. In single mode it shows a state label whose text and color come from repair.state, and it
 * keeps the name on one line of at most 8 ems. Otherwise it hides the label and lets the name wrap
 * up to 10 ems. Both modes then set the avatar, name, sex icon, age, source and membership tag.
 */
package com.vellator.doctor.manager

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.vellator.doctor.R
import com.vellator.doctor.databinding.RepairPersonInfoBinding
import com.vellator.doctor.entity.model.RepairInfo
import com.vellator.doctor.util.ImgUtil
import kotlin.jvm.JvmStatic

object RepairPersonInfoManager {

    /**
     *  患者信息布局
     */
    @JvmStatic
    fun bindPersonData(context: Context, repair: RepairInfo, personBinding: RepairPersonInfoBinding, singleTrue: Boolean) {

        if (singleTrue) {
            personBinding.txtState.visibility = View.VISIBLE
            personBinding.txtName.maxEms = 8
            // Gray is the default color, and only states -1 and 2 switch it to red afterwards. A
            // state outside the listed cases leaves the label text as it was previously bound.
            personBinding.txtState.setTextColor(context.resources.getColor(R.color.base_gray_a))
            when (repair.state) {
                -1 -> {
                    //待分诊
                    personBinding.txtState.text = "待分诊"
                    personBinding.txtState.setTextColor(context.resources.getColor(R.color.red_ff6200))
                }
                1, 5, 6 -> {
                    //1：预约单 5：已过期 6：已关闭
                    if (repair.state == 1) {
                        personBinding.txtState.text = "预约单"
                    } else if (repair.state == 5) {
                        personBinding.txtState.text = "已过期"
                    } else {
                        personBinding.txtState.text = "已关闭"
                    }
                }
                2 -> {
                    //2：未接听
                    personBinding.txtState.text = "未接听"
                    personBinding.txtState.setTextColor(context.resources.getColor(R.color.red_ff6200))
                }
                3 -> personBinding.txtState.text = if (repair.state == 3) {
                    "咨询中"
                } else {
                    "待小结"
                }
                4 -> personBinding.txtState.text = "已完成"
                // State 3 shows 咨询中 and state 31 shows 待小结, because the inner check matches only
                // 3.
                31 -> personBinding.txtState.text = if (repair.state == 3) {
                    "咨询中"
                } else {
                    "待小结"
                }
            }
            personBinding.txtName.setSingleLine()
        } else {
            personBinding.txtState.visibility = View.GONE
            personBinding.txtName.maxEms = 10
            // Multi-line mode is set explicitly because a reused binding may still be single-line
            // from an earlier call.
            personBinding.txtName.setSingleLine(false)
        }
        ImgUtil.loadHeadImage(personBinding.ivHead as ImageView, repair.pic)
        personBinding.txtName.text = repair.personName
        // Any sex value other than 1 shows the woman icon.
        personBinding.imgSex.setImageResource(if (repair.personSex == 1) R.drawable.icon_sex_man else R.drawable.icon_sex_woman)
        // The age is shown as the number followed by 岁, so 45 becomes 45岁.
        personBinding.txtAge.text = repair.personAge.toString() + "岁"
        personBinding.txtSource.text = repair.repairSourceName
        personBinding.txtVipType.text = repair.vipTypeName
        // The three listed membership names get the pink tag; any other name leaves the tag's
        // background and color as they were.
        when (repair.vipTypeName) {
            "付费用户", "企业会员" -> {
                personBinding.txtVipType.setBackgroundResource(R.drawable.shape_solid_pink_corner2)
                personBinding.txtVipType.setTextColor(context.resources.getColor(R.color.pink_ff8062))
            }
            "高级客户" -> {
                personBinding.txtVipType.setBackgroundResource(R.drawable.shape_solid_pink_corner2)
                personBinding.txtVipType.setTextColor(context.resources.getColor(R.color.pink_ff8062))
            }
        }
    }

}
