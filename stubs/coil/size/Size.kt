// Glue, not first-commit code: Coil 2's size classes under coil.size are Coil 3's (coil3.size, the served jar).
package coil.size

typealias Size = coil3.size.Size
typealias Scale = coil3.size.Scale
