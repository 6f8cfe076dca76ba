/*
 * Lets the user search products by name, page through the results and pick items for a cart before
 * pushing them. A search can start from the keyboard search action, a history tag or
 * pull-to-refresh; each one sets pageNo to 1 and asks ProductListViewModel for that page, and
 * load-more moves pageNo forward up to viewModel.totalPage. Results come back through
 * productListResult, whose observer stops the refresh and load spinners, fills the list, adds the
 * term to history when something was found and shows or hides the bottom bar. The class-level
 * cartList drives the selected count and the submit button colour, and any non-null push result
 * closes the screen.
 */
package com.vellator.doctor.activity.repair

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.base.util.ToastUtil
import com.vellator.doctor.R
import com.vellator.doctor.activity.repair.dao.SearchRecord
import com.vellator.doctor.activity.repair.dao.SearchRecordDao
import com.vellator.doctor.adapter.FlowTagAdapter
import com.vellator.doctor.adapter.ProductListAdapter
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.databinding.ProductSearchActivityBinding
import com.vellator.doctor.entity.product.ProductData
import com.vellator.doctor.view.window.ProductPopupWindow
import com.vellator.doctor.viewmodel.ProductListViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 搜索商品界面
 */
class ProductSearchActivity : BaseActivity(), OnRefreshLoadMoreListener {
    /**
     * Current result page, starting at 1. The results observer only clears the list on an empty
     * result when this is 1, and onLoadMore compares it with viewModel.totalPage.
     */
    private var pageNo = 1//页码
    /**
     * The last submitted term, assigned before every getProductList call so the results observer
     * saves the term that produced the results. It is still unset on first open, which is why
     * onRefresh checks isInitialized.
     */
    private lateinit var searchName: String
    private lateinit var searchRecordDao: SearchRecordDao//数据库操作类
    /**
     * The history snapshot read once in initData; tag clicks index into this same list, so it must
     * stay aligned with what FlowTagAdapter was given.
     */
    private lateinit var searchRecordList: List<SearchRecord>//数据库商品的历史搜索记录
    lateinit var binding: ProductSearchActivityBinding
    private lateinit var adapter: ProductListAdapter
    private lateinit var viewModel: ProductListViewModel
    private lateinit var editText: EditText
    private var productList: List<ProductData.ProductResult.ProductContent.ProductInfo>?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ProductListViewModel()
        binding = DataBindingUtil.setContentView(this, R.layout.product_search_activity)
        initData()
        initEvent()
        initObserve()
    }

    /***
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        //搜索布局
        editText = binding.searchLayout.findViewById(R.id.et_search)
        editText.hint = "输入商品名"

        //获取搜索记录
        searchRecordDao = SearchRecordDao(this)
        searchRecordList = searchRecordDao.all

        //商品列表布局
        binding.lvProduct?.let {
            // The list shows this layout whenever the adapter has no rows.
            it.setEmptyView(binding.emptyLayout)
            adapter = ProductListAdapter(this, productList)
            it.adapter = adapter
        }

        //历史搜索布局
        val flowTagAdapter = FlowTagAdapter(this, searchRecordList, R.layout.one_text_search_history)
        binding.flowLayout.adapter = flowTagAdapter
        // A history tag runs a fresh page-1 search for its term and copies the term into the edit
        // box with the cursor at the end; returning true marks the click as handled.
        binding.flowLayout.setOnTagClickListener { _, position, _ ->
            searchName = searchRecordList[position].name
            pageNo = 1
            viewModel.getProductList(pageNo,searchName)
            editText.setText(searchName)
            editText.setSelection(searchName.length)
            true
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /***
     * 初始化事件
     */
    private fun initEvent() {
        //搜索取消按钮点击事件
        binding.searchLayout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
            View.OnClickListener {
                // Cancel opens ProductListActivity and finishes this screen, so Back does not
                // return to the search.
                val intent = Intent(this,ProductListActivity::class.java)
                startActivity(intent)
                finish()
            }
        )

        //编辑框回车事件
        editText.setOnEditorActionListener(OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && KeyEvent.KEYCODE_ENTER == event.keyCode
            ) {
                // This runs on the keyboard's search action or a hardware Enter key. A blank or
                // whitespace-only entry is consumed without starting a search.
                val key = editText.text.toString().trim()
                if (!TextUtils.isEmpty(key)) {
                    hideSoft()
                    pageNo = 1
                    searchName = key
                    viewModel.getProductList(pageNo,searchName)
                }
                return@OnEditorActionListener true
            }
            false
        })

        //底部已选布局点击事件
        binding.bottomLayout.setOnClickListener(View.OnClickListener {
            // The cart popup opens only when the shared cart has items.
            if (ProductListViewModel.cartList.value.isNullOrEmpty()) return@OnClickListener
            val productPopupWindow = ProductPopupWindow()
            val cartPopupWindow = productPopupWindow.getPopupWindow(this)
            val popupHeight = cartPopupWindow.height
            //获取需要在其上方显示的控件的位置信息
            val location = IntArray(2)
            binding.bottomLayout.getLocationOnScreen(location)
            // The y offset is the bar's top on screen minus the popup height, which places the
            // popup directly above the bar; for example, a bar top of 1800 and a height of 600
            // give y 1200.
            cartPopupWindow.showAtLocation(binding.bottomLayout, Gravity.NO_GRAVITY, 0,location[1]-popupHeight)
        })

        binding.submitBtn.setOnClickListener{ viewModel.pushGoods() }
    }

    /***
     * 初始化观测者
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initObserve() {
        //商品数据
        viewModel.productListResult.observe(this) { list ->
            binding.refreshLayout.finishRefresh()
            // Both spinners are stopped before the null check, so a null result still ends the
            // refresh or load-more animation.
            binding.refreshLayout.finishLoadMore()
            if (list == null) return@observe
            productList = list
            productList?.let {
                // An empty result resets the adapter only on page 1; on a later page the adapter
                // is left unchanged, and the toast and hidden bar report that nothing was found.
                if (it.isEmpty()){
                    if (pageNo == 1) adapter.setData(it)
                    binding.bottomLayout.visibility = View.GONE
                    ToastUtil.showToast(this,"没有搜到商品")
                }else{
                    binding.bottomLayout.visibility = View.VISIBLE
                    // Only searches that return products are written to history.
                    searchRecordDao.insert(SearchRecord(searchName,"0"))
                    viewModel.setCheckProduct(it)
                    adapter.setData(it)
                }
            }
        }

        //推送商品结果
        viewModel.pushGoodsResult.observe(this) { result ->
            if (result == null) return@observe
            // Any non-null push result is shown as a toast, and then the screen closes.
            ToastUtil.showToast(this,result.data.toString())
            finish()
        }

        //已选商品
        ProductListViewModel.cartList.observe(this, Observer{ list ->
            if (list == null) return@Observer
            // cartList is read through the class rather than this viewModel instance, so the count
            // reflects shared cart state and not data owned by this screen.
            binding.productNum.text = "已选"+list.size+"件商品"
            if (list.isEmpty()){
                // Gray marks an empty cart and yellow a non-empty one; the click handler on the
                // button is set either way.
                binding.submitBtn.setBackgroundResource(R.drawable.shape_solid_gray_corner14)
            }else{
                binding.submitBtn.setBackgroundResource(R.drawable.shape_solid_yellow_corner14)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh before any search has no term to reload, so it only stops the spinner.
        if (!::searchName.isInitialized) {
            binding.refreshLayout.finishRefresh()
            return
        }
        pageNo = 1
        viewModel.getProductList(pageNo,searchName)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Stops at the last page: with totalPage 3, pageNo 3 makes no request, while pageNo 2
        // advances to 3 and loads it.
        if (pageNo >= viewModel.totalPage){
            binding.refreshLayout.finishLoadMore()
            showToast("没有更多数据了")
            return
        }
        pageNo += 1
        viewModel.getProductList(pageNo,searchName)
    }

    public override fun getBaiduCountPageName(): String {
        return "商品搜索页面"
    }
}
