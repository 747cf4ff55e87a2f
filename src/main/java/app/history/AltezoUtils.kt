package app.history

import U.*

/** The app's shared helpers stand in CommonUtils; callers name them AltezoUtils too. */
typealias AltezoUtils = CommonUtils

// Other names under which callers reach the same helpers.
typealias ApiParams = CommonUtils
typealias LineNameUtils = CommonUtils
typealias LinkUtils = CommonUtils
typealias LkeyProvider = CommonUtils
typealias RequestBundleUtils = CommonUtils
typealias RequestParams = CommonUtils
typealias RequestParamsUtils = CommonUtils
typealias RequestUtils = CommonUtils
typealias TransitCodeUtils = CommonUtils
