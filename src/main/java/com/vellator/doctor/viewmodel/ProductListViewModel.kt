/*
 * Loads a paged, keyword-filtered product list and sends a cart of chosen products along with
 * repairId. Pages build up in productListResult: page 1 replaces the list and later pages append
 * to it, so pages must be requested in order starting at 1. The cart and repairId live in the
 * companion object and are shared by every instance. pushGoods sends the cart's contents and
 * empties it on success, and setCheckProduct flags listed products that are already in the cart.
 */
package com.vellator.doctor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.KLog
import com.base.util.ToastUtil
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.product.ProductData
import com.vellator.doctor.entity.product.ProductData.ProductResult.ProductContent.ProductInfo
import com.vellator.doctor.network.http.HttpApi
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductListViewModel {
    /**
     * Updated from each successful reply, so it reflects the total reported for the latest page
     * request.
     */
    var totalPage = 0
    val productListResult = MutableLiveData<MutableList<ProductInfo>>()
    val pushGoodsResult = MutableLiveData<HttpResponse<Any>>()

    fun getProductList(pageNo: Int, name: String) {
        val paramMap = HashMap<String, Any?>().apply {
            this["keyword"] = name
            this["pageNumber"] = pageNo
            // Fixed at 10 items, so totalPage counts pages of 10.
            this["pageSize"] = 10
        }
        HttpUtils.getRetrofit2()
            .create(HttpApi::class.java)
            .getProductList(paramMap).enqueue(object : Callback<ProductData> {
                override fun onResponse(call: Call<ProductData>, response: Response<ProductData>) {
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        // This endpoint signals success with code 200 and carries its text in
                        // message, unlike the code 0 and msg of the other calls.
                        if (body.code == 200) {
                            totalPage = body.result.totalPages
                            val list = body.result.content
                            val contents = mutableListOf<ProductInfo>()
                            // Each content wrapper is unwrapped to its inner ProductInfo, keeping
                            // the server's order.
                            for (productContent in list) {
                                contents.add(productContent.content)
                            }
                            // Page 1 replaces the list. Any later page appends to the current list
                            // in place and reassigns it so observers fire again; for example,
                            // pages 1 then 2 with 10 items each give 20.
                            if (pageNo == 1) {
                                productListResult.value = contents
                            } else {
                                val value = productListResult.value as ArrayList<ProductInfo>
                                value.addAll(contents)
                                productListResult.value = value
                            }
                        } else {
                            ToastUtil.showToast(DoctorApplication.application, body.message)
                        }
                    }
                }

                override fun onFailure(call: Call<ProductData>, t: Throwable) {
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    fun pushGoods() {
        val cart = cartList.value
        if (cart.isNullOrEmpty()) {
            return
        }
        val paramMap = HashMap<String, Any?>().apply {
            // repairId and cartList come from the companion object and need to be set before this
            // is called.
            this["repairId"] = repairId
            this["doctorId"] = DoctorApplication.userCache.doctorId
            val list = mutableListOf<PushProduct>()
            // Each cart item becomes a PushProduct: goodsId maps to id, while the item's own id
            // maps to sskuId.
            cartList.value!!.forEach {
                val product = PushProduct().apply {
                    this.id = it.goodsId
                    this.name = it.goodsName
                    this.shopName = it.storeName
                    this.img = it.thumbnail
                    this.price = it.price
                    this.sskuId = it.id
                }
                list.add(product)
            }
            this["goodList"] = list
        }
        HttpUtils.getRetrofit()
            .create(HttpApi::class.java)
            .pushGoods(paramMap).enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) {
                            pushGoodsResult.value = body
                            // Clearing the cart on success means a second push with the same items
                            // returns early and sends nothing.
                            cartList.value = mutableListOf()
                        } else {
                            ToastUtil.showToast(DoctorApplication.application, body.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * Sets checked on each listed product whose id matches a cart item's id, changing the given
     * objects in place. It never sets checked to false, so flags from earlier calls stay.
     */
    fun setCheckProduct(productList: List<ProductInfo>) {
        if (cartList.value.isNullOrEmpty()) {
            return
        }
        cartList.value?.forEach {
            for (i in productList.indices) {
                if (productList[i].id == it.id) {
                    productList[i].checked = true
                }
            }
        }
    }

    /**
     * Item of the goodList request parameter; pushGoods assigns every lateinit field before adding
     * it.
     */
    class PushProduct {
        lateinit var id: String
        lateinit var name: String
        lateinit var shopName: String
        lateinit var img: String
        var price = 0f
        lateinit var sskuId: String
    }

    /**
     * Shared by all instances; cartList holds a null value until something assigns it.
     */
    companion object {
        var repairId = 0
        var cartList = MutableLiveData<MutableList<ProductInfo>>()
    }
}
