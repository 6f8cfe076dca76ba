/*
 * Builds a full-screen, focusable popup that lists consultation types as tags for the user to
 * toggle and then submit. Each tap flips the checked flag on the caller's ReportType objects in
 * place and redraws the adapter. The list itself therefore holds the selection, and that selection
 * persists after the window is dismissed. Submitting collects the ids of the checked entries and
 * passes them to PopWindowListener, while the close icon and the empty area both dismiss without
 * submitting.
 */
package com.vellator.doctor.view.window

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.base.util.ToastUtil
import com.vellator.doctor.R
import com.vellator.doctor.adapter.FlowTagAdapter
import com.vellator.doctor.databinding.WindowConsultTypeBinding
import com.vellator.doctor.entity.model.ReportType

class ConsultTypePopupWindow {

    fun getPopupWindow(typeList: MutableList<ReportType>, activity: Activity, listener: PopWindowListener): PopupWindow {

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: WindowConsultTypeBinding = DataBindingUtil.inflate(inflater, R.layout.window_consult_type, null, false)
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.apply {
            isFocusable = true
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isOutsideTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }

        val mAdapter = FlowTagAdapter(activity, typeList, R.layout.one_text_consult_type)
        binding.flowLayout.adapter = mAdapter
        binding.flowLayout.setOnTagClickListener { _, position, _ ->
            val checked = typeList[position].checked
            typeList[position].checked = !checked
            mAdapter.notifyDataChanged()
            true
        }
        binding.emptyView.setOnClickListener {
            popupWindow.dismiss()
        }

        binding.imgClose.setOnClickListener {
            popupWindow.dismiss()
        }

        binding.submitBtn.setOnClickListener {
            // Ids are gathered in list order, so with three types where only the second and third
            // are checked the listener receives those two ids in that order.
            val checkedTypeIdList = mutableListOf<Int>()
            typeList.forEach {
                if (it.checked) {
                    checkedTypeIdList.add(it.id)
                }
            }
            // With nothing checked the window stays open and shows a prompt; it is dismissed only
            // after a successful callback.
            if (checkedTypeIdList.size == 0) {
                ToastUtil.showToast(activity, "请选择咨询类型")
            } else {
                listener.onSubmit(checkedTypeIdList)
                popupWindow.dismiss()
            }
        }

        return popupWindow
    }

    /**
     * 提交时回调选中的咨询类型id列表
     */
    interface PopWindowListener {
        fun onSubmit(checkedTypeIdList: MutableList<Int>?)
    }
}
