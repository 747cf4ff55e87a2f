/*
 * Keeps ints in a growable public array, pushed one, three or four at a time and popped one at a
 * time, and sorts runs of triples in place with a quicksort. Callers may read data directly, but
 * only the first size slots hold pushed values.
 */
package app.collections

class IntTripleList @JvmOverloads constructor(
        initialCapacity: Int = 10,
) {

    var data = IntArray(initialCapacity)
    var size = 0

    fun pop(): Int {
        size--
        return data[size]
    }

    fun push(int: Int) {
        if (size >= data.size) {
            // When the array is full, capacity doubles, so 10 slots become 20.
            data = data.copyOf(data.size * 2)
        }
        data[size++] = int
    }

    // Stores (a + c, b + c, c) as one triple.
    fun pushOffsetTriple(a: Int, b: Int, c: Int) {
        val newSize = size + 3
        // Grows once by doubling, and does so even when the three values would exactly fill the
        // array.
        if (newSize >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = a + c
        data[size + 1] = b + c
        data[size + 2] = c
        size = newSize
    }

    fun pushQuad(a: Int, b: Int, c: Int, d: Int) {
        val newSize = size + 4
        if (newSize >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = a
        data[size + 1] = b
        data[size + 2] = c
        data[size + 3] = d
        size = newSize
    }

    // Quicksort over triples starting at start..end (inclusive, step 3),
    // ordered by the first value and then by the second; the triple at end is the pivot.
    fun sortTriples(
            start: Int,
            end: Int,
    ) {
        if (start < end) {
            // r marks the last triple known to sort at or before the pivot, and it starts one
            // triple before start.
            var r = start - 3
            var l = start
            while (l < end) {
                if (data[l] < data[end]
                        || (data[l] == data[end] && data[l + 1] <= data[end + 1])) {
                    r += 3
                    swapTriples(r, l)
                }
                l += 3
            }
            // Moves the pivot just after r. For example, (5,1),(2,0),(3,0) at start 0 and end 6
            // becomes (2,0),(3,0),(5,1), which leaves both recursive calls with a single triple.
            swapTriples(r + 3, end)
            sortTriples(start, r)
            sortTriples(r + 6, end)
        }
    }

    fun swapTriples(
            i: Int,
            l: Int,
    ) {
        data[i].let {
            data[i] = data[l]
            data[l] = it
        }
        data[i + 1].let {
            data[i + 1] = data[l + 1]
            data[l + 1] = it
        }
        data[i + 2].let {
            data[i + 2] = data[l + 2]
            data[l + 2] = it
        }
    }
}
