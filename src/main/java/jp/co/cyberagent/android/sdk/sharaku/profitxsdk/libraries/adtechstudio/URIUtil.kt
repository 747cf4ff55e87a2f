/*
 * Parses URL strings into java.net.URI after escaping a few characters the parser rejects, then
 * reads parts from them or combines two of them. The string-taking methods, apart from urlEncode,
 * go through get. As a result, an empty or unparsable string yields null, -1 or false instead of
 * an exception, and the failure is logged via LoggerBase. relativize and resolve normalize the
 * combined URI and URL-decode its text.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.net.URI

object URIUtil {

	private fun hostOf(uri: URI?) = if (empty(uri)) null else uri?.host

	private fun pathOf(uri: URI?) = if (empty(uri)) null else uri?.path

	/**
	 * URI.getPort is -1 when no port is written, so -1 covers both a missing URI and a missing
	 * port.
	 */
	private fun portOf(uri: URI?) = if (empty(uri)) -1 else uri?.port ?: -1

	private fun queryOf(uri: URI?) = if (empty(uri)) null else uri?.query

	private fun schemeOf(uri: URI?) = if (empty(uri)) null else uri?.scheme

	private fun hasPathPart(uri: URI?) = if (empty(uri)) false else !StringUtilEmptySupport.empty(uri?.path)

	// ポート番号が明示されていればtrue
	private fun hasExplicitPort(uri: URI?) = if (empty(uri)) false else (uri?.port ?: -1) > -1

	private fun relativizeUri(uri1: URI?, uri2: URI?): URI? {
		if (uri1 == null || uri2 == null) {
			LoggerBase.error(URIUtil::class.java, "relative", "uri is null.")
			return null
		}

		val uri = uri1.relativize(uri2)
		if (uri == null) {
			LoggerBase.error(URIUtil::class.java, "relative", "failed to relativize.")
			return null
		}

		return uri.normalize()
	}

	private fun resolveUri(uri1: URI?, uri2: URI?): URI? {
		if (uri1 == null || uri2 == null) {
			LoggerBase.error(URIUtil::class.java, "resolve", "uri is null.")
			return null
		}

		val uri = uri1.resolve(uri2)
		if (uri == null) {
			LoggerBase.error(URIUtil::class.java, "resolve", "failed to resolve.")
			return null
		}

		return uri.normalize()
	}

	fun get(url: String): URI? {
		if (StringUtilEmptySupport.empty(url)) {
			LoggerBase.error(URIUtil::class.java, "get", "url is empty.")
			return null
		}

		// URIに使えない文字をエスケープする
		val safeUrl = url.replace(" ", "%20")
				.replace("^", "%5E")
				.replace("{", "%7B")
				.replace("|", "%7C")
				.replace("}", "%7D")

		// Only these five characters are escaped. "%" is left alone, so input that is already
		// escaped passes through unchanged.
		return try {
			URI(safeUrl)
		} catch (e: Exception) {
			e.printStackTrace()
			LoggerBase.error(URIUtil::class.java, "get", "failed to create URI '%s'.", safeUrl)
			null
		}
	}

	fun getHost(url: String) = hostOf(get(url))

	fun getPath(url: String) = pathOf(get(url))

	fun getPort(url: String) = portOf(get(url))

	fun getQuery(url: String) = queryOf(get(url))

	fun getScheme(url: String): String? = schemeOf(get(url))

	/**
	 * An empty string returns false before get is called, so nothing is logged for it.
	 */
	fun hasPath(url: String) = if (StringUtilEmptySupport.empty(url)) false else hasPathPart(get(url))

	fun hasPort(url: String) = hasExplicitPort(get(url))

	fun hasQuery(url: String) = !StringUtilEmptySupport.empty(queryOf(get(url)))

	fun relativize(path1: String, path2: String): String? {
		val uri = relativizeUri(get(path1), get(path2))
		if (uri == null) {
			LoggerBase.error(URIUtil::class.java, "relative", "failed to relative.")
			return null
		}

		// ここでNULL不可はない
		val uri1 = uri.normalize()
		return StringUtil.urlDecode(uri1.toString())
	}

	fun resolve(path1: String, path2: String): String? {
		val uri = resolveUri(get(path1), get(path2))
		if (uri == null) {
			LoggerBase.error(URIUtil::class.java, "resolve", "failed to resolve.")
			return null
		}

		// ここでNULL不可はない
		val uri1 = uri.normalize()
		return StringUtil.urlDecode(uri1.toString())
	}

	fun urlEncode(path: String?): String? {
		if (path == null) return null
		val arrayList = ArrayList<String?>()
		// The slash is split as a regex. Pattern.split drops trailing empty strings, so "/" alone
		// yields an empty array and is returned as is.
		val ss = StringUtilRegexpSupport.regSplit("\\/", path)
		if (ss == null || ss.isEmpty()) return path
		ss.forEach {
			arrayList.add(StringUtil.urlEncode(it))
		}
		// Restores the trailing slash the split dropped: "a/b/" splits to [a, b], and the added
		// empty segment makes the join end in "/" again. A leading slash survives as an empty
		// first segment.
		if (path.endsWith("/")) arrayList.add("")
		return ArrayUtilJoinSupport.join("/", arrayList)
	}

	fun hasQuery(uri: URI): Boolean {
		return if (empty(uri)) false else !StringUtilEmptySupport.empty(uri.query)
	}

	fun empty(uri: URI?): Boolean
		= uri == null
}
