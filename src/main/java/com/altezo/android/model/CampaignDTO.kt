package com.altezo.android.model

data class CampaignDTO(
  val campaignId: String? = null,
  val campaignName: String? = null,
  val startTime: String? = null,
  val endTime: String? = null,
  val token: String? = null,
  var isOpen: Boolean = false,
  /** The campaign's entry page, opened from its entry button (with the member's token). */
  val url: String = "",
) {
  /**
   * Sets the mutable open flag; the other fields are read-only and stay unchanged.
   */
  fun open(isOpen: Boolean) {
    this.isOpen = isOpen
  }
}
