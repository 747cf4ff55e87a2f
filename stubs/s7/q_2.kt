// Stand-in, not first-commit code: s7.q_2 reads the ad SDK's numbered settings (an R8 int enum under its minified
// name): c(count) = the settings of a list of [count] values, a(setting) = the number the configuration uses for it
// (sound states 0-3, remote log levels 0-5).
package s7

object q_2 {
    @JvmStatic fun c(count: Int): IntArray = IntArray(count) { it }
    @JvmStatic fun a(setting: Int): Int = setting
}
