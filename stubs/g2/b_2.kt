// Stand-in, not first-commit code: g2.b_2 is a minified media-library interface that the project's
// R8-merged helpers (app.media.MediaHelper, AppSupport) implement; none of its members is called.
package g2

interface b_2
