// Aliases, not first-commit code: lifecycle's CreationExtras under its shortened names: g2.c_2 is the type,
// g2.a_2.b the empty extras (CreationExtras.Empty).
package g2

import androidx.lifecycle.viewmodel.CreationExtras

typealias c_2 = CreationExtras

object a_2 {
    @JvmField val b: CreationExtras = CreationExtras.Empty
}
