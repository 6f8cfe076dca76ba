/*
 * Builds a focusable popup that is full screen width and 80dp shorter than the screen, lists the
 * cart items held in ProductListViewModel, and closes when the empty view is tapped.
 */
package com.vellator.doctor.view.window

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.SizeUtils
import com.vellator.doctor.R
import com.vellator.doctor.adapter.ProductListWindowAdapter
import com.vellator.doctor.databinding.WindowProductBinding
import com.vellator.doctor.util.ScreenUtils
import com.vellator.doctor.viewmodel.ProductListViewModel

class ProductPopupWindow {

    fun getPopupWindow(activity: Activity): PopupWindow {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: WindowProductBinding = DataBindingUtil.inflate(inflater, R.layout.window_product, null, false)
        // For example, a 1920px screen at density 3 loses 240px, leaving 1680px of popup height.
        val viewHeight = ScreenUtils.getScreenHeight(activity) - SizeUtils.dp2px(80f)
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight)
        popupWindow.run {
            isFocusable = true
            isOutsideTouchable = true
        }
        // The adapter receives the cart list's value as it stands when the window is built; that
        // value is not read again here.
        val adapter = ProductListWindowAdapter(activity, ProductListViewModel.cartList.value)
        binding.lvProduct.adapter = adapter
        binding.emptyView.setOnClickListener {
            popupWindow.dismiss()
        }
        return popupWindow
    }

}
