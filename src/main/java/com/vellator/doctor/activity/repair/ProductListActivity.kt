/*
 * Shows a paged product list for a repair, lets the user build a cart and submits that cart. The
 * cart and repairId live on ProductListViewModel's companion, so they are shared with any other
 * screen that uses that class. onCreate loads page 1, onRefresh reloads from page 1, and
 * onLoadMore advances pageNo until it reaches totalPage. Each list result is checked against the
 * cart with setCheckProduct before the adapter receives it. Every cart emission updates the count
 * text and the submit button colour, and the bottom bar opens the cart popup above itself.
 */
package com.vellator.doctor.activity.repair

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.base.util.ToastUtil
import com.vellator.doctor.R
import com.vellator.doctor.adapter.ProductListAdapter
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.databinding.ProductListActivityBinding
import com.vellator.doctor.entity.product.ProductData
import com.vellator.doctor.view.window.ProductPopupWindow
import com.vellator.doctor.viewmodel.ProductListViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ProductListActivity : BaseActivity(), OnRefreshLoadMoreListener {

    private lateinit var adapter: ProductListAdapter

    lateinit var binding: ProductListActivityBinding

    private lateinit var viewModel: ProductListViewModel

    /**
     * One-based page index: onLoadMore increments it and onRefresh resets it to 1.
     */
    private var pageNo = 1

    /**
     * Null until the first result arrives, so the adapter starts with null data.
     */
    private var productList: List<ProductData.ProductResult.ProductContent.ProductInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.product_list_activity)

        adapter = ProductListAdapter(this, productList)
        binding.lvProduct.adapter = adapter

        val repairId = intent.getIntExtra("repairId", 0)
        // Zero means the extra is missing; in that case the shared companion keeps whatever
        // repairId it already held.
        if (repairId != 0) {
            ProductListViewModel.repairId = repairId
        }

        // This runs before viewModel is assigned, which is safe because the handlers only read
        // viewModel when clicked, and that happens after onCreate finishes.
        initEvent()

        viewModel = ProductListViewModel()
        viewModel.getProductList(pageNo, "")

        initObserve()
    }

    private fun initEvent() {
        binding.titleLayout.findViewById<TextView>(R.id.text_title_center).text = "商品列表"
        binding.titleLayout.findViewById<TextView>(R.id.btn_title_left).setOnClickListener {
            finish()
        }

        binding.titleLayout.findViewById<TextView>(R.id.btn_title_right).setBackgroundResource(R.drawable.iv_search)
        binding.titleLayout.findViewById<TextView>(R.id.btn_title_right).setOnClickListener {
            startActivity(Intent(this,ProductSearchActivity::class.java))
            // The activity closes after starting the search, so the search screen replaces it
            // rather than stacking on it.
            finish()
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        binding.bottomLayout.setOnClickListener {
            val cartList = ProductListViewModel.cartList.value
            if (cartList.isNullOrEmpty()) {
                return@setOnClickListener
            }

            val popupWindow = ProductPopupWindow().getPopupWindow(this)
            val height = popupWindow.height

            // Show the cart popup directly above the bottom bar
            val location = IntArray(2)
            binding.bottomLayout.getLocationOnScreen(location)
            // The y position is the bar's top minus the popup height, which puts the popup's
            // bottom edge on the bar; for example, a bar at y=1800 with a 600 px popup is shown at
            // y=1200.
            popupWindow.showAtLocation(binding.bottomLayout, 0, 0, location[1]-height)
        }

        binding.submitBtn.setOnClickListener {
            viewModel.pushGoods()
        }
    }

    private fun initObserve() {
        viewModel.productListResult.observe(this) {
            // Both loading indicators are stopped before the null check, so they also end when the
            // result is null.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it?: return@observe

            // The held list is replaced by whatever the view model emits; this activity does no
            // appending.
            productList = it
            // Marks products already in the cart before the adapter displays them.
            viewModel.setCheckProduct(productList!!)
            adapter.setData(productList)
        }

        viewModel.pushGoodsResult.observe(this) {
            it?: return@observe
            // Shows the response's data field as the toast text, then closes.
            ToastUtil.showToast(this, "${it.data}")
            finish()
        }

        ProductListViewModel.cartList.observe(this) {
            it?: return@observe
            binding.productNum.text = "已选${it.size}件商品"

            // The button only turns grey when the cart is empty; the click handler still calls
            // pushGoods either way.
            if (it.isEmpty()) {
                binding.submitBtn.setBackgroundResource(R.drawable.shape_solid_gray_corner14)
            } else {
                binding.submitBtn.setBackgroundResource(R.drawable.shape_solid_yellow_corner14)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        viewModel.getProductList(pageNo, "")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With totalPage 3, pages 2 and 3 load, and the next pull shows the no-more-data toast
        // without requesting anything.
        if (pageNo >= viewModel.totalPage) {
            binding.refreshLayout.finishLoadMore()
            showToast("没有更多数据了")
            return
        }

        pageNo += 1
        viewModel.getProductList(pageNo, "")
    }

    public override fun getBaiduCountPageName(): String {
        return "商品列表页面"
    }
}
