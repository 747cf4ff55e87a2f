/*
 * Account purchase response with key, status and a product list defaulting to empty.
 */
package com.altezo.android.model.response

import com.altezo.android.model.ProductDTO

class GetAccountPurchaseResponse : BaseResponse() {

    var key: String? = null

    var status: String? = null

    var products: List<ProductDTO> = listOf()

}
