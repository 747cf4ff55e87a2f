/*
 * Formats a byte count as bytes, KB, MB or GB with two decimals, using powers of 1024.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class StringUtilSizeSupport : StringUtilEqualsSupport() {

	companion object {

		fun toSize(size: Long): String {
			return when {
				size > 1073741824L -> StringUtil.format("%.2f GB", (size.toFloat() / 1073741824.0f))
				size > 1048576L -> StringUtil.format("%.2f MB", (size.toFloat() / 1048576.0f))
				// The boundaries are strict: 1024 prints "1024 bytes", while 1536 prints "1.50
				// KB".
				size > 1024L -> StringUtil.format("%.2f KB", (size.toFloat() / 1024.0f))
				else -> StringUtil.format("%d bytes", size)
			}
		}
	}
}
