// Stand-in, not first-commit code: J4.i_2 is Glide's Options (a load's option set) under its minified name.
package J4

class i_2
