// Stand-in, not first-commit code: androidx.customview.widget.d_2 is a minified customview interface
// that app.media.MediaHelper implements; none of its members is called.
package androidx.customview.widget

interface d_2
