package app.result

import kotlin.random.Random

// Produces a random request code of at least 65536, keeping clear of the 16-bit range.
object RequestCodeGenerator : () -> Int {
    /**
     * Largest value is 2147418111 + 65536 = Int.MAX_VALUE, so no overflow.
     */
    override fun invoke() = Random.nextInt(2147418112) + 65536
}
