// Stand-in, not first-commit code: J4.f_2 is Glide's cache Key under its minified name.
package J4

interface f_2
