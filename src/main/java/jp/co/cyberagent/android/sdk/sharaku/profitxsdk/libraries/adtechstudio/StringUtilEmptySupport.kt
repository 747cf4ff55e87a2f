package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * StringUtil
 *
 */
open class StringUtilEmptySupport {
	companion object {

		/**
		 * @brief empty
		 * @param text 文字列
		 * @return null または空文字の場合 true
		 */
		fun empty(text: String?):Boolean {
			// Only null and "" count as empty; whitespace does not.
			if (text == null) {
				return true;
			} else if (text == "") {
				return true;
			} else {
				return false;
			}
		}
	
		/**
		 * @brief empty
		 * @param text バイト列
		 * @return null または空の場合 true
		 */
		fun empty(text: ByteArray?):Boolean {
			return text == null || text.size == 0	
		}
		
		/**
		 * @brief emptyAND
		 * @param text1 文字列
		 * @return すべて空の場合 true
		 */
		fun emptyAND(text1:String, text2:String):Boolean {
			// The String overloads take non-null arguments, so for these only "" counts as empty.
			return  empty(text1) &&  empty(text2)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:String, text2:String):Boolean {
			return  empty(text1) ||  empty(text2)
		}
	
		/**
		 * @brief emptyAND
		 * @param text1 文字列
		 * @return すべて空の場合 true
		 */
		fun emptyAND(text1:String, text2:String, text3:String):Boolean {
			return  empty(text1) &&  empty(text2) &&  empty(text3)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:String, text2:String, text3:String):Boolean {
			return  empty(text1) ||  empty(text2) ||  empty(text3)
		}
	
		/**
		 * @brief emptyAND
		 * @param text1 文字列
		 * @return すべて空の場合 true
		 */
		fun emptyAND(text1:String, text2:String, text3:String, text4:String):Boolean {
			return  empty(text1) &&  empty(text2) &&  empty(text3) &&  empty(text4)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:String, text2:String, text3:String, text4:String):Boolean {
			return  empty(text1) ||  empty(text2) ||  empty(text3) ||  empty(text4)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列
		 * @param text2 文字列配列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:String, text2:Array<String>):Boolean {
			// An array is empty only when it has no elements; empty strings inside it are not
			// checked.
			return  empty(text1) ||  empty(text2)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列配列
		 * @param text2 文字列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:Array<String>,text2:String):Boolean {
			return  empty(text1) ||  empty(text2)
		}
	
		/**
		 * @brief emptyOR
		 * @param text1 文字列配列
		 * @param text2 文字列配列
		 * @return いずれかが空の場合 true
		 */
		fun emptyOR(text1:Array<String>, text2:Array<String>):Boolean {
			return  empty(text1) ||  empty(text2)
		}
		
		/**
		 * @brief empty
		 * @param texts 文字列配列
		 * @return null または要素がない場合 true
		 */
		fun empty(texts:Array<String>?):Boolean {
			// Non-null arrays of any length above zero are non-empty regardless of their contents.
			return texts == null || texts.size == 0
		}
	}
}
