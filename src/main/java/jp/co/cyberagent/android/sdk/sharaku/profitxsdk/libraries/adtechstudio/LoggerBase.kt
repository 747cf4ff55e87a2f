/*
 * Filters log calls by a numeric level and prints each accepted message as "[key] text" to the
 * console. Every named method forwards to execute with a fixed level: 1 fatal, 2 error, 3 notice
 * and warn, 4 debug, 5 trace. The obj and clazz variants first prefix the format with
 * "[ClassName::method]". A message is dropped when its level is greater than Logger.level, so a
 * higher Logger.level lets more detail through.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class LoggerBase {
    companion object {
        @JvmStatic
        fun trace(msg: String) {
            // The null becomes the single format argument; it is ignored unless msg contains a
            // format specifier, which would then print "null".
            execute(5, "trace", msg, null)
        }

        @JvmStatic
        fun trace(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(5, "trace", obj, method, format, *args)
        }

        @JvmStatic
        fun trace(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(5, "trace", clazz, method, format, *args)
        }

        @JvmStatic
        fun debug(msg: String) {
            execute(4, "debug", msg)
        }

        @JvmStatic
        fun debug(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(4, "debug", obj, method, format, *args)
        }

        @JvmStatic
        fun debug(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(4, "debug", clazz, method, format, *args)
        }

        @JvmStatic
        fun notice(msg: String) {
            execute(3, "notice", msg)
        }

        @JvmStatic
        fun notice(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(3, "notice", obj, method, format, *args)
        }

        @JvmStatic
        fun notice(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(3, "notice", clazz, method, format, *args)
        }

        @JvmStatic
        fun warn(msg: String) {
            execute(3, "warn", msg)
        }

        @JvmStatic
        fun warn(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(3, "warn", obj, method, format, *args)
        }

        @JvmStatic
        fun warn(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(3, "warn", clazz, method, format, *args)
        }

        @JvmStatic
        fun error(msg: String) {
            execute(2, "error", msg)
        }

        @JvmStatic
        fun error(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(2, "error", obj, method, format, *args)
        }

        @JvmStatic
        fun error(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(2, "error", clazz, method, format, *args)
        }

        @JvmStatic
        fun fatal(msg: String) {
            execute(1, "fatal", msg)
        }

        @JvmStatic
        fun fatal(obj: Any, method: String, format: String, vararg args: Any?) {
            execute(1, "fatal", obj, method, format, *args)
        }

        @JvmStatic
        fun fatal(clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            execute(1, "fatal", clazz, method, format, *args)
        }

        @JvmStatic
        fun execute(level: Int, key: String, obj: Any, method: String, format: String, vararg args: Any?) {
            // Checking the level before the prefix is built lets filtered calls skip the extra
            // String.format; the inner execute checks the level again.
            if (level > Logger.level) {
                return
            }
            // The class name and method are spliced into the format itself, so a '%' in method
            // becomes a specifier, and if formatting then fails the fallback prints this string
            // unformatted. Example: an obj of class Foo, method "load", format "id=%d" and
            // argument 7 give "[Foo::load] id=%d", then "[notice] [Foo::load] id=7\n".
            val format_: String = String.format("[%s::%s] %s", obj.javaClass.simpleName, method, format)
            execute(level, key, format_, *args)
        }

        @JvmStatic
        fun execute(level: Int, key: String, clazz: Class<*>, method: String, format: String, vararg args: Any?) {
            if (level > Logger.level) {
                return
            }
            val format_: String = String.format("[%s::%s] %s", clazz.simpleName, method, format)
            execute(level, key, format_, *args)
        }

        @JvmStatic
        fun execute(level: Int, key: String, format: String, vararg args: Any?): Unit {
            if (level > Logger.level) {
                return
            }
            var log: String
            try {
                // A format and argument mismatch throws here; the catch then prints the raw format
                // under the key, so a bad format is logged unformatted rather than thrown to the
                // caller.
                log = String.format(format, *args)
                log = String.format("[%s] %s\n", key, log)
            } catch (e: Exception) {
                log = String.format("[%s] %s\n", key, format)
            }
            // Levels above 3 (debug, trace) go to stdout, the rest to stderr.
            if (level > 3) {
                print(log)
            } else {
                System.err.print(log)
            }
        }
    }
}
