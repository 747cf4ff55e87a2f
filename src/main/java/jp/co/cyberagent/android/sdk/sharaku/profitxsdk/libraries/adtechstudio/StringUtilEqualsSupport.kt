package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * StringUtil
 *
 */
open class StringUtilEqualsSupport: StringUtilToStringSupport() {
	companion object {
		/**
		 * @param val1 文字列
		 * @param val2 文字列
		 * @return どちらも null でなく一致する場合 true
		 */
		fun equals(val1:String?, val2:String?):Boolean {
			// Two nulls are not equal here, unlike ==.
			if (val1 == null || val2 == null) {
				return false;
			}
			return val1 == val2
		}

		/**
		 * @param val1 byte list
		 * @param val2 文字列
		 * @return 一致する場合 true
		 */
		fun equals(val1:ByteArray, val2:String):Boolean {
			// The bytes are decoded with the default charset before comparing, so the result
			// depends on that charset.
			val s = StringUtil.get(val1);
			return equals(s, val2);
		}

		/**
		 * @param val1 文字列
		 * @param val2 byte list
		 * @return 一致する場合 true
		 */
		fun equals(val1:String, val2:ByteArray):Boolean {
			val s = StringUtil.get(val2);
			return equals(val1, s);
		}
	}
}
