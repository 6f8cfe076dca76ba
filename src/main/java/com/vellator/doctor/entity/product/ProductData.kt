/*
 * Models a paged product response: a code and message around a result holding a page count and a
 * list of entries, each wrapping one product's fields plus a mutable checked flag.
 */
package com.vellator.doctor.entity.product

class ProductData {

    lateinit var message: String
    /**
     * Like every lateinit field here, reading it before assignment throws.
     */
    lateinit var result: ProductResult
    var code: Int = 0

    class ProductResult {

        lateinit var content: List<ProductContent>

        var totalPages: Int = 0

        class ProductContent {

            lateinit var content: ProductInfo

            class ProductInfo {

                lateinit var goodsId: String
                lateinit var goodsName: String
                lateinit var id: String
                var price: Float = 0.toFloat()
                lateinit var storeName: String
                lateinit var thumbnail: String
                var checked: Boolean = false
            }

        }
    }
}
