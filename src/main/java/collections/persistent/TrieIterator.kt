package collections.persistent

import U.*

import app.text.getBitField

/**
 * Iterator po elementach przechowywanych w drzewie [PersistentVector] (bez elementów z `tail`).
 * Przechowuje ścieżkę węzłów od korzenia do bieżącego liścia.
 *
 * @param root Korzeń drzewa.
 * @param index Aktualna pozycja iteratora.
 * @param size Liczba elementów w drzewie.
 * @param height Wysokość drzewa, czyli liczba poziomów ścieżki.
 */
internal class TrieIterator<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var height: Int
) : PersistentListIteratorBase<E>(index, size) {

    /** Lista węzłów tworząca bieżącą "ścieżkę" dostępu od korzenia do liścia. */
    var path: Array<Any?> = arrayOfNulls<Any?>(height)
        .also { it[0] = root }

    /** Czy iterator stoi za ostatnim elementem; ścieżka wskazuje wtedy liść z ostatnim elementem. */
    var atEnd: Boolean = index == size

    init {
        // At the end the index equals size, which has no leaf, so the path is filled for the last
        // element instead.
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    /**
     * Pobiera element bezpośrednio z bieżącego liścia ścieżki.
     * @return Element z pozycji [index] w aktualnie załadowanym węźle liścia.
     */
    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): E {
        // The low 5 bits select the slot within a 32-element leaf.
        val pathIndex = index and 0x1f
        val leaf = path[height - 1]
        return (leaf as Array<E>)[pathIndex]
    }

    /**
     * Nawiguje w dół drzewa, wypełniając ścieżkę węzłami od [fromHeight] do poziomu liścia.
     * @param index Indeks elementu w drzewie.
     * @param fromHeight Poziom ścieżki, od którego należy zacząć ją wypełniać.
     */
    fun fillPath(index: Int, fromHeight: Int) {
        // Starting shift matches the level being filled: with height 3 and fromHeight 1 it is 10,
        // then 5 for the leaf level.
        var shift = (height - fromHeight) * 5
        for (level in fromHeight until height) {
            val prev = path[level - 1]
            @Suppress("UNCHECKED_CAST")
            path[level] = (prev as Array<Any?>)[index.getBitField(shift)]
            shift -= 5
        }
    }

    /**
     * Odbudowuje dolną część ścieżki, gdy przejście do sąsiedniego elementu zmienia węzły.
     *
     * @param valueUntilShift Wartość segmentu indeksu, która oznacza przekroczenie granicy węzła
     * (0 przy ruchu naprzód, 31 przy ruchu wstecz).
     */
    private fun shiftPath(valueUntilShift: Int) {
        var shiftOffset = 0
        // Each trailing 5-bit group equal to valueUntilShift means that level wrapped; for example
        // index 1024 going forward has two zero groups, so two levels are reloaded.
        while (index.getBitField(shiftOffset) == valueUntilShift)
            shiftOffset += 5
        if (shiftOffset > 0) {
            val start = height - 1 - shiftOffset / 5
            // Only levels below the lowest unchanged ancestor are refilled; upper path entries
            // stay valid.
            fillPath(index, start + 1)
        }
    }

    /**
     * Pobiera kolejny element z iteratora, automatycznie przesuwając ścieżkę w przypadku przejścia do innego węzła liścia.
     * @return Element o następnym po [index] indeksie.
     */
    override fun next(): E {
        if (!hasNext())
            throw NoSuchElementException()
        val result = currentElement()
        index++
        if (index == size) {
            atEnd = true
            return result
        }
        shiftPath(0)
        return result
    }

    /**
     * Cofa się do poprzedniego elementu, automatycznie przesuwając ścieżkę w przypadku przejścia do innego węzła liścia.
     * @return Element o poprzednim [index] indeksie.
     */
    override fun previous(): E {
        if (!hasPrevious())
            throw NoSuchElementException()
        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        shiftPath(31)
        return currentElement()
    }
}
