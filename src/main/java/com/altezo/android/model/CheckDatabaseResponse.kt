/*
 * Gson-mapped database-check reply that adds auth, a message date and a downloadable file's name,
 * revision, URL and size.
 */
package com.altezo.android.model

import com.altezo.android.model.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CheckDatabaseResponse : BaseResponse() {
  @SerializedName("auth")
  var auth = 0

  @SerializedName("message_date")
  var messageDate: MessageDate? = null

  @SerializedName("filename")
  var fileName = ""

  /**
   * Revision stays the string "0" when the reply omits it.
   */
  @SerializedName("revision")
  var revision = "0"

  @SerializedName("download_url")
  var downloadUrl = ""

  @SerializedName("filesize")
  var fileSize = 0

}
