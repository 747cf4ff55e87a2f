// Stand-in, not first-commit code: a5.c_2 is a minified holder of two values (b, c) told apart by its kind
// (AppSupport.findNativeLibrary's kind 15: b the open APK ZipFile, c the library's ZipEntry).
package a5

open class c_2(@JvmField val a: Int, flag: Boolean) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null
}
