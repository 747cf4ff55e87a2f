// Stand-in, not first-commit code: y2.i_2 is ExoPlayer's MediaCodecAdapter under its minified name.
package y2

interface i_2
