// Stand-in, not first-commit code: G2.k_2 is ExoPlayer's ExtractorInput under its minified name.
package G2

interface k_2
