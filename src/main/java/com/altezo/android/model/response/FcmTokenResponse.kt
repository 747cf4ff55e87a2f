/*
 * Token response with no fields of its own beyond BaseResponse.
 */
package com.altezo.android.model.response

class FcmTokenResponse  : BaseResponse()
