package com.altezo.android.model

/**
 * 運行情報のベースとなるクラス
 * @property id
 * @property name
 * @property isTraffic
 */
open class BaseTrafficDTO(val id: String? = null,
                          val name: String? = null,
                          var isTraffic: Boolean = false)
