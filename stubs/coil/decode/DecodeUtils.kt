// Glue, not first-commit code: Coil 2's coil.decode.DecodeUtils is Coil 3's (coil3.decode, the served jar).
package coil.decode

typealias DecodeUtils = coil3.decode.DecodeUtils
