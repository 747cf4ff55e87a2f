package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale

/**
 * StringUtil
 *
 */
class StringUtil: jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilSizeSupport() {	
	companion object {
		/**
		 * 指定幅で文字列を切り詰める
		 *
		 * @param str 対象文字列
		 * @param start 開始位置
		 * @param len 切り取る文字数
		 * @param replace 末尾に付ける文字
		 * @return 編集後文字列
		 */
		fun strTrimWidth(str:String?, start:Int, len:Int, replace:String): String {
			if (str == null) {
				return "";
			}
			// end is exclusive: for "abcdef", start 1, len 3 the result is "bcd" plus replace; a
			// string shorter than start + len is returned whole, without replace.
			val end = start + len;
			var ret = str;
			// Exactly start + len characters still counts as long enough, so replace is appended
			// even when nothing was cut.
			if (str.length >= end) {
				ret = str.substring(start, end) + replace;
			}
			return ret;
		}

		/**
		 * charAt safe
		 *
		 * @brief charAt safe
		 * @param string 対象文字列
		 * @param pos 取得位置
		 * @return 指定位置の文字 (範囲外の場合は空文字)
		 */
		private fun charAt(string:String?, pos:Int): String  {
			if (string == null) {
				return "";
			}
			var ret = "";
			// pos must lie in 0..length-1; any other position yields "" rather than throwing.
			if (pos <= string.length - 1 && pos >= 0) {
				ret = string.substring(pos, pos + 1);
			}
			return ret;
		}

		/**
		 * @brief substr safe
		 * @param string 対象文字列
		 * @param start 開始位置
		 * @param len 切り取る文字数
		 * @return 切り取った文字列
		 */
		private fun substr(string:String?, start:Int, len:Int): String {
			if (string == null) {
				return "";
			}
			// start equal to length still passes and returns "" from substring; a negative start
			// is not checked here and reaches substring as is.
			if (start > string.length) {
				return "";
			}
			// len is clamped to the remaining characters, e.g. "abcde", start 3, len 10 gives end
			// 2 and returns "de".
			val end = if (start + len > string.length) {
				string.length - start
			} else {
				len
			}
			return string.substring(start, end + start);
		}

		/**
		 * @brief substr safe
		 * @param  string 対象文字列
		 * @param start 開始位置 (負の場合は末尾から)
		 * @return 切り取った文字列
		 */
		fun subStr(string:String?, start:Int):String {
            if (string == null) {
                return "";
            }
			var s = start;

            // A negative start counts from the end: for "abcde", -2 becomes 3 and returns "de"; a
            // start below -length stays negative.
            if (s < 0) {
                s += string.length;
            }
            return substr(string, s, string.length - s);
        }

        /**
         * @brief 数値を文字列にした際の指定位置の文字を取得
         * @param format 対象数値
         * @param pos 取得位置
         * @return 指定位置の文字
         */
        fun stringAt(format: Int, pos: Int):String {
            // The digits include a leading '-' for negative values, so pos 0 of -42 is "-".
            val _string = String.format("%d", format)
            return charAt(_string, pos)
        }

        /**
		 * @brief ucFirst
         * @param string 対象文字列
         * @return 編集後文字列
         */
        fun ucFirst(string: String?):String? {
			if (string == null) {
				return null;
			}

			// Only the first character is upper-cased with the default locale; the rest is kept
			// unchanged. An empty string reaches substring(0, 1) and throws.
			return if (string.length == 1) {
				string.uppercase(Locale.getDefault()).substring(0, 1)
			} else {
				val _string = string.uppercase(Locale.getDefault()).substring(0, 1)
				"%s%s".format(_string, string.substring(1))
			}
        }

        /**
		 * @brief lowerCaseFirst
         * @param string 対象文字列
         * @return 編集後文字列
         */
        fun lowerCaseFirst(string: String?):String? {
			if (string == null) {
				return null;
			}

			// Same rule as ucFirst but lower-casing; an empty string also throws here.
			return if (string.length == 1) {
				string.lowercase(Locale.getDefault()).substring(0, 1)
			} else {
				val _string = string.lowercase(Locale.getDefault()).substring(0, 1)
				"%s%s".format(_string, string.substring(1))
			}
        }

        /**
		 * @brief toCamel
         * @return 常に null
         */
        fun toCamel():String? {
            return null
        }

        /**
		 * @brief indexOf
         * @param string 検索対象のバイト列
         * @param key 検索するバイト列
		 * @return 一致した位置 (見つからない場合は -1)
         */
        fun indexOf(string: ByteArray, key: ByteArray):Int {
            return searchBytes(string, key, 0);
        }

        /**
		 * @brief searchBytes
         * @param data 検索対象のバイト列
         * @param pattern 検索するバイト列
         * @param startFrom 検索開始位置
         * @return 一致した位置 (見つからない場合は -1)
         */
        private fun searchBytes(data:ByteArray?, pattern:ByteArray?, startFrom:Int):Int {

			// Null or empty input or pattern counts as no match.
			if (data == null || data.size == 0 || pattern == null || pattern.size == 0) {
				return -1;
			}
			if (data.size < pattern.size) {
				return -1;
			}

			// len is the last start index plus one where the whole pattern still fits, e.g. data
			// 10 bytes and pattern 3 gives starts 0..7, so data[i+j] stays in range.
			val len = data.size - pattern.size + 1;
			for (i in startFrom until len) {
				if (data[i] == pattern[0]) {
					var matched = true;
					for (j in 1 until pattern.size) {
						if (data[i+j] != pattern[j]) {
							matched = false;
							break;
						}
					}
					if (matched) {
						return i;
					}
				}
			}
			return -1;
		}

        /**
		 * @brief urlDecode
         * @param value 文字列
		 * @return デコード後文字列 (失敗時は元の文字列)
         */
        fun urlDecode(value: String):String {

            var ret = value;
            try {
                // Decoding errors, such as a malformed % sequence, are swallowed and the input is
                // returned unchanged.
                ret = URLDecoder.decode(value, "UTF-8");
            } catch (e: Exception) {
            }
            return ret;
        }

        /**
		 * @brief urlEncode
         * @param value 文字列
		 * @return エンコード後文字列 (失敗時は元の文字列)
         */
        fun urlEncode(value: String):String {

            var ret = value;
            try {
                ret = URLEncoder.encode(value, "UTF-8");
            } catch (e: Exception) {
				e.printStackTrace();
            }
            return ret;
        }

        /**
		 * @brief format
         * @param format 書式
         * @param variableArgs 引数
		 * @return 整形後文字列 (失敗時は書式そのもの)
         */
        fun format(format: String, vararg variableArgs:Any?):String {

            var ret = format;
            try {
                // A format that does not match its arguments returns the format string itself
                // instead of throwing.
                ret = String.format(format, *variableArgs);
            } catch (e: Exception) {
				// ignore error;
            }
            return ret;
        }

        /**
		 * @brief isURL
         * @param str 文字列
		 * @return http(s) の URL の場合 true
         */
        fun isURL(str:String):Boolean {
            return jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilRegexpSupport.regMatch("^https?://", str);
        }

        /**
		 * @brief isNumeric
         * @param str 文字列
		 * @return 数字と小数点のみの場合 true
         */
        fun isNumeric(str:String):Boolean {
            // Dots are not limited, so "1.2.3" and "." also count as numeric; signs and exponents
            // do not.
            return jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilRegexpSupport.regMatch("^[\\.0-9]+$", str);
        }

        /**
		 * @brief numberFormat
         * @param v 数値
		 * @return 整形後文字列
         */

		fun numberFormat(v: Long):String {
            // Grouping and separators follow the default locale.
            return NumberFormat.getInstance().format(v);
        }

        /**
		 * @brief strRepeat
         * @param string 繰り返す文字列
         * @param count 繰り返し回数
		 * @return 連結後文字列
         */
        fun strRepeat(string:String, count:Int):String {
			var count = count;
            var ret = "";
            // count of zero or less gives ""; otherwise the string is appended exactly count
            // times.
            if (count > 0) {
                do {
                    ret += string;
                } while (--count > 0);
            }
            return ret;
        }

        /**
		 * @brief sanitize
         * @param str 文字列
		 * @return 置換後文字列
         */
		fun sanitize(str: String):String {
			var str = str;
			// "&" must be replaced first, otherwise the "&" in "&lt;" and "&gt;" would be escaped
			// again.
			str = str.replace("&".toRegex(), "&amp;");
			str = str.replace("<".toRegex(), "&lt;");
			return str.replace(">".toRegex(), "&gt;");
        }

        /**
		 * @brief endsWithCRLF
         * @param buf バイト列
		 * @return CRLF で終わる場合 true
         */
		fun endsWithCRLF(buf: ByteArray?):Boolean {
			return buf != null && buf.size >= 2 && buf[buf.size - 2] == '\r'.toByte() && buf[buf.size - 1] == '\n'.toByte();
        }

        /**
		 * @brief escape
         * @param regexp 文字列
		 * @return 置換後文字列
         */
		fun escape(regexp: String):String {
			var str = regexp;
			// Only these seven characters are escaped; others such as +, ?, ^, $ and backslash
			// pass through unchanged.
			str = str.replace("*" , "\\*");
			str = str.replace("." , "\\.");
			str = str.replace("-" , "\\-");
			str = str.replace("[" , "\\[");
			str = str.replace("]" , "\\]");
			str = str.replace("(" , "\\(");
			str = str.replace(")" , "\\)");
			return str;
        }

        /**
		 * @brief filter
         * @param ary 対象ファイル配列
         * @param regexp 絶対パスに適用する正規表現
		 * @return 一致した要素の配列
         */
		fun filter(ary: Array<File>?, regexp: String?):Array<File>? {
			if (ary == null) {
				return null;
			}
			// A null pattern keeps every element and returns the same array, not a copy.
			if (regexp == null) {
				return ary;
			}

			 val ret = ArrayList<File>() ;

			var str= "";
			for (obj in ary) {
				str = obj.absolutePath;
				// The pattern is matched against the absolute path, not the bare file name.
				if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilRegexpSupport.regMatch(regexp, str)) {
					ret.add(obj)
				}
			}
			return ret.toTypedArray();
        }

        /**
		 * @brief filter
         * @param ary 対象文字列配列
         * @param regexp 正規表現
		 * @return 一致した要素の配列
         */
		fun filter(ary: Array<String>?, regexp: String?):Array<String>? {

			if (ary == null) {
				return null;
			}
			// A null pattern returns the input array itself.
			if (regexp == null) {
				return ary;
			}

			 val ret = ArrayList<String>() ;

			for (str in ary) {
				if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilRegexpSupport.regMatch(regexp, str)) {
					ret.add(str)
				}
			}
			return ret.toTypedArray();
        }

        /**
		 * @brief inArray
         * @param value 検索する文字列
         * @param ary 対象配列
		 * @return 含まれる場合 true
         */
		fun inArray(value: String?, ary: Array<String>?):Boolean {
			
			if (value == null || ary == null) {
				return false;
			}

			for (val1 in ary) {
				if (val1 == value) {
					return true;
				}
			}
			return false;
        }

        /**
		 * @brief toLowerCase
         * @param value 文字列
		 * @return 小文字化した文字列
         */
		fun toLowerCase(value: String?):String? {
			if (value == null) {
				return null;
			}
			return value.lowercase(Locale.getDefault())
        }

        /**
		 * @brief toUpperCase
         * @param value 文字列
		 * @return 大文字化した文字列
         */
		fun toUpperCase(value: String?):String? {

			if (value == null) {
				return null;
			}
			return value.uppercase(Locale.getDefault());
        }

        /**
		 * @brief subStrCount
         * @param string 検索対象文字列
         * @param str 数える文字列 (正規表現)
		 * @return 出現回数 (引数が null の場合 -1)
         */
		fun subStrCount(string: String?, str:String?):Int {
			if (string == null || str == null) {
				return -1;
			}
			// An empty pattern would divide by zero below, so it counts as zero.
			if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilEmptySupport.empty(str)) {
				return 0;
			}

			// Each match is removed and the removed length divided by the pattern length, so this
			// is exact only when every match is str.length long; "aa" in "aaaa" gives 2.
			val strippedStr = string.replace(str.toRegex(), "");
			return (string.length - strippedStr.length) / str.length;
        }

        /**
		 * @brief trim
         * @param string 文字列
		 * @return 編集後文字列
         */
		fun trim(string: String):String {
			if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilEmptySupport.empty(string)) {
				return string;
			}
			val ary = ArrayList<String>();
			// ary[2] is the second capture group; ".+?" is lazy, so trailing spaces go to the
			// third group.
			if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilRegexpSupport.regMatch("^( *)(.+?)( *)$", string, ary)) {
				return ary[2];
			}
			return string;
        }

        /**
		 * @brief stringToLower
         * @param string 文字列
		 * @return 小文字化した文字列
         */
		fun stringToLower(string: String):String {
			if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilEmptySupport.empty(string)) {
				return string;
			}
			return string.lowercase(Locale.getDefault());
        }

        /**
		 * @brief stringToUpper
         * @param string 文字列
		 * @return 大文字化した文字列
         */
		fun stringToUpper(string: String):String {
			if (jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.StringUtilEmptySupport.empty(string)) {
				return string;
			}
			return string.uppercase(Locale.getDefault());
        }

        /**
		 * @brief length
         * @param value 文字列
		 * @return 長さ (null の場合 0)
         */
		fun length(value: String?):Int {
			if (value == null) {
				return 0;
			}
			return value.length;
        }

        /**
		 * @brief length
         * @param value byte list
		 * @return 長さ (null の場合 0)
         */
		fun length(value: ByteArray?):Int {
			if (value == null) {
				return 0;
			}
			return value.size;
        }

        /**
		 * @brief to_under_score
         * @param string キャメルケースの文字列
		 * @return 編集後文字列
         */
		fun toUnderScore(string: String?):String? {
			if (string == null) {
				return null;
			}
			// len is the last index, so -1 means an empty input, which returns "".
			val len = string.length - 1;
			var pc =""
			var c = "";
			var res= "";

			if (len < 0) {
				return pc;
			}

			for (i in 0..len) {
				c = string.substring(i, i+1);
				if (i > 0) {
					pc = string.substring(i-1, i);
				}

				val mc = c.uppercase(Locale.getDefault())
				val mpc = pc.uppercase(Locale.getDefault())				
				// An underscore is added before an upper-case character whose predecessor is lower
				// case: "fooBar" becomes "foo_bar", "HTTPServer" becomes "httpserver"; a character
				// equal to its own upper case, such as a digit, also counts as upper.
				res = if (c == mc && pc != mpc) {
					"%s_%s".format(res, c.lowercase(Locale.getDefault()))
				} else {
					"%s%s".format(res, c.lowercase(Locale.getDefault()))
				}
			}
			return res;
        }

        /**
		 * @brief 数値を文字列に変換
         * @param value 数値
         * @return 変換後文字列
         */
        fun get(value:Int):String {
            return String.format("%d", value);
        }

        /**
		 * @brief バイト列を UTF-8 文字列に変換
         * @param value バイト列
         * @return 変換後文字列 (null の場合 null)
         */
        fun get(value:ByteArray?):String? {
            if (value == null) {
                return null;
            }
            // Bytes are decoded with the platform default charset.
            return String(value);
        }
    }
}
