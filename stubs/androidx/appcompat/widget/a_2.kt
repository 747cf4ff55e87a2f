// Stand-in for the ad SDK's frame animation of a custom layout (an ad SDK no registry serves), under the minified
// name it has in the first commit: frame time in ms, the frames' images, whether it repeats.
package androidx.appcompat.widget

class a_2(@JvmField val a: Int, @JvmField val b: List<Any?>, @JvmField val c: Boolean)
