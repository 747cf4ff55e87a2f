// Stand-in, not first-commit code: Y4.g_2 is the image loader's lifecycle (d = addListener, h = removeListener) and Y4.i_2
// its listener, under minified names.
package Y4

interface g_2 {
    fun d(listener: i_2)
    fun h(listener: i_2)
}

interface i_2 {
    fun onStart()
}
