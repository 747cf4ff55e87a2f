/*
 * Wraps the list of InfoDetail notices that a TrafficInfoDetail carries.
 */
package com.altezo.android.model.route

import java.io.Serializable

class InfoDetailList(var infoDetail: List<InfoDetail>) : Serializable
