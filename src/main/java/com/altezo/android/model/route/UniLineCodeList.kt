/*
 * Wraps the list of line code strings held by a TrafficInfoDetail.
 */
package com.altezo.android.model.route

import java.io.Serializable

class UniLineCodeList(var uniLineCode: List<String>) : Serializable
