package jp.lorlevik.fluctsdk.internal.obfuscated;

import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;

/**
 * A helper class to expand VAST macros.
 */
public class MacroExpander {

    /**
     * Expand macros in {@param macro} using values listed in {@param macroKeyValues},
     * it returns a String in which macros have expanded.
     *
     * @param macro          A String includes all macros to expand.
     * @param macroKeyValues A list of key value pair to replace. Note that all of them
     *                       are needed to be URL-encoded.
     * @return A {@link String} that all macros are expanded.
     */
    public static String expandMacros(String macro, MacroKeyValue macroKeyValues) {
        // Single pass. Text inside brackets is replaced by its encoded value when the key is
        // known; otherwise it is kept as written. For example "a[X]b" with X mapped to "1" gives
        // "a1b", and an unknown key Y leaves "a[Y]b".
        StringBuilder result = new StringBuilder();

        boolean isInMacro = false;
        StringBuilder macroBuf = new StringBuilder();

        for (int i = 0; i < macro.length(); i++) {
            char ch = macro.charAt(i);

            switch (ch) {
            case '[':
                // A nested '[' restarts the macro: the pending text is emitted literally with its
                // opening bracket. For example "[a[B]" gives "[a" followed by B's value.
                if (isInMacro) {
                    result.append('[');
                    result.append(macroBuf);
                    macroBuf = new StringBuilder();
                } else {
                    isInMacro = true;
                }
                break;

            case ']':
                if (!isInMacro) {
                    result.append(ch);
                } else {
                    String v = macroKeyValues.getUrlEncodedVal(macroBuf.toString());
                    if (v == null) {
                        // If the key has not been found, then it has to use original macro as is.
                        result.append('[');
                        result.append(macroBuf);
                        result.append(']');
                        macroBuf = new StringBuilder();
                    } else {
                        result.append(v);
                        macroBuf = new StringBuilder();
                    }
                    isInMacro = false;
                }
                break;

            default:
                if (isInMacro) {
                    macroBuf.append(ch);
                } else {
                    result.append(ch);
                }
            }
        }

        // An unclosed macro at the end is emitted literally, bracket included.
        if (isInMacro) {
            result.append('[');
            result.append(macroBuf);
        }

        return result.toString();
    }

}
