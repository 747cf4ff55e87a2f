// Glue, not first-commit code: Coil 2's coil.util.toPx on Coil 3's Dimension (the served jar): the pixel value, or,
// for an undefined dimension, the bound that the scale allows (no lower bound when filling, no upper when fitting).
package coil.util

import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.pxOrElse

fun Dimension.toPx(scale: Scale): Int = pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }
