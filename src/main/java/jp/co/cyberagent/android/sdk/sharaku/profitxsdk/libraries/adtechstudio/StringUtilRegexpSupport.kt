/*
 * Tests, extracts, replaces and splits strings with java.util.regex. Matching methods go through
 * matcherFor and compilePattern, so matches() succeeds when the expression occurs anywhere in the
 * subject unless it is anchored by ^ or $. A null subject or bad syntax becomes false or null
 * instead of an exception. regMatchAll, regSplit, isValidRegexp and the replace methods use the
 * expression without that padding.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.util.regex.Matcher
import java.util.regex.Pattern

open class StringUtilRegexpSupport : StringUtilEmptySupport() {

	companion object {

		/**
		 * Null when the subject is null or the padded expression does not compile.
		 */
		protected fun matcherFor(regexp: String, subject: String?): Matcher? {
			if (subject == null) return null
			val pattern = compilePattern(regexp)
			if (pattern == null) return null
			return pattern.matcher(subject)
		}

		/**
		 * Unanchored ends are padded with ".*" around a non-capturing group so that matches() acts
		 * as a search: "abc" becomes ".*(?:abc).*", "^abc" becomes "(?:^abc).*", and "abc$"
		 * becomes ".*(?:abc$)".
		 */
		protected fun compilePattern(regexp: String?): Pattern? {
			val re0: String = regexp ?: return null
			var re1 = re0

			// 先頭が^で始まっていなければ自動で付与
			val head = if (re0.startsWith("^")) "" else ".*"

			// 末尾が$で終わっていなければ自動で付与
			val tail = if (re0.endsWith("$")) "" else ".*"
			// The wrapper is non-capturing, so the caller's first group stays group 1.
			re1 = "%s(?:%s)%s".format(head, re1, tail)

			return try {
				Pattern.compile(re1)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}

		fun isValidRegexp(regexp: String?): Boolean {
			if (regexp == null) return false
			try {
				Pattern.compile(regexp)
			} catch (e: Exception) {
				return false
			}
			return true
		}

		fun regMatch(regexp: String, subject: String): Boolean {
			val matcher = matcherFor(regexp, subject) ?: return false
			return matcher.matches()
		}

		/**
		 * Adds one list per find() hit, holding group 0 and then each group that took part. The
		 * list is not cleared first, so earlier entries also make the result true.
		 */
		fun regMatchAll(regexp: String, subject: String, matched: ArrayList<ArrayList<String>>?): Boolean {
			if (matched == null) return false
			val pattern = Pattern.compile(regexp)
			val matcher = pattern.matcher(subject)
			while (matcher.find()) {
				val values = ArrayList<String>()
				for (i in 0..matcher.groupCount()) matcher.group(i)?.let { values.add(it) }
				matched.add(values)
			}
			return matched.isNotEmpty()
		}

		fun regReplace(regexp: String, replacement: String, subject: String): String {
			return subject.replace(Regex(regexp), replacement)
		}

		fun regSplit(subject: String): Array<String>? {
			// \r\n is tried before \r, so a CRLF pair counts as one break; Pattern.split drops
			// trailing empty strings.
			return regSplit("(\r\n|\r|\n)", subject)
		}

		fun replace(regexp: String?, replacement: String?, subject: String?): String? {
			if (regexp == null || replacement == null || subject == null) return null
			// Replaces every occurrence of the literal text; the expression is not read as a regex
			// here.
			return subject.replace(regexp, replacement)
		}

		fun replaceFirst(regexp: String?, replacement: String?, subject: String?): String? {
			if (regexp == null || replacement == null || subject == null) return null
			return subject.replaceFirst(Regex(regexp), replacement)
		}

		fun regSplit(regexp: String?, subject: String?): Array<String>? {
			if (regexp == null) return null
			if (subject == null) return null
			return Pattern.compile(regexp).split(subject)
		}

		fun regMatch(regexp: String, subject: String, groups: ArrayList<String>?): Boolean {
			if (groups == null) return false
			val matcher = matcherFor(regexp, subject)
			if (matcher == null || !matcher.matches()) return false

			// Cleared only after a match succeeds, so a failed call leaves the list intact. Groups
			// that did not take part are skipped, which shifts later ones down.
			groups.clear()
			for (i in 0..matcher.groupCount()) matcher.group(i)?.let { groups.add(it) }
			return true
		}

		fun regMatch(regexp: String, subject: String, group: Int): String? {
			val matcher = matcherFor(regexp, subject)
			// Group indices outside 0..groupCount give null; group 0 is the whole subject because
			// of the padding.
			if (matcher == null || !matcher.matches() || group > matcher.groupCount() || group < 0) return null
			return matcher.group(group)
		}
	}
}
