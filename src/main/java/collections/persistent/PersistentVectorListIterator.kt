package collections.persistent

import U.*

/**
 * Implementacja [MutableListIterator] wykorzystująca strukturę drzewiastą [root] oraz [tail] z [vector].
 *
 * @param vector Wektor stanowiący źródło danych dla iteracji.
 * @param index Indeks pozycji, od której rozpoczyna się iteracja.
 */
internal class PersistentVectorListIterator<E>(
    private val vector: PersistentVector<E>,
    index: Int
) : PersistentListIteratorBase<E>(index, vector.size), MutableListIterator<E> {

    /**
     * Null when the vector has no trie root, in which case every element is read from tail.
     */
    private var trieIterator: TrieIterator<E>? = null
    /**
     * Snapshot of the vector's modification count; each mutating call through this iterator
     * refreshes it so only foreign changes trip the check.
     */
    private var modCount = vector.modCount()
    /**
     * Index of the element last returned by next or previous, or -1 after add or remove, which
     * makes a following set or remove fail.
     */
    private var lastReturned = -1

    init {
        resetTrieIterator()
    }

    /**
     * Sprawdza, czy wektor nie został zmieniony z pominięciem tego iteratora.
     */
    private fun checkForComodification() {
        if (modCount != vector.modCount())
            throw ConcurrentModificationException()
    }

    /**
     * Wstawia element na bieżącą pozycję iteratora i resetuje wewnętrzny stan.
     */
    override fun add(element: E) {
        checkForComodification()
        // The element goes in before the cursor, so the next call to next still returns the
        // element that followed it.
        vector.add(index, element)
        index++
        size = vector.size
        modCount = vector.modCount()
        lastReturned = -1
        // The trie and its paths may have changed shape after the insert, so the trie cursor is
        // rebuilt from the new root.
        resetTrieIterator()
    }

    /**
     * Synchronizuje wewnętrzny [trieIterator] z aktualnym indeksem i stanem wektora.
     */
    private fun resetTrieIterator() {
        // Without a root all elements live in tail and next and previous index tail directly.
        val root  = vector.root  ?: run { trieIterator = null; return }
        // Liczba elementów w drzewie; ostatni, niepełny lub pełny blok 32 elementów leży w tail.
        val trieSize = (vector.size - 1) and 0x1f.inv()
        // Positions past the trie are served from tail, so the trie cursor parks at its end.
        val pos = index.coerceAtMost(trieSize)
        // Each level consumes 5 index bits; shift 5 means two levels, root plus leaves.
        val height = vector.shift / 5 + 1
        val iter = trieIterator
        if (iter == null) trieIterator = TrieIterator(root, pos, trieSize, height)
        else {
            iter.index = pos
            iter.size = trieSize
            iter.height = height
            if (iter.path.size < height) iter.path = arrayOfNulls(height)
            iter.path[0] = root
            iter.atEnd = pos == trieSize
            // When parked at the end the path must point at the leaf holding the last trie
            // element, hence pos minus one.
            iter.fillPath(pos - if (iter.atEnd) 1 else 0, 1)
        }
    }

    /**
     * Zwraca następny element iteracji.
     * Przechodzi kolejno przez drzewo [root], a następnie przez zawartość [tail].
     */
    override fun next(): E {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastReturned = index++
        val iter = trieIterator
        val tail = vector.tail
        // The trie cursor is exhausted once index passes iter.size, so the remainder is offset
        // into tail.
        return if (iter == null) tail[index - 1]
        else if (iter.hasNext()) iter.next()
        else tail[index - 1 - iter.size]
    }

    /**
     * Zwraca poprzedni element, cofając się przez [tail], a następnie schodząc wgłąb [root].
     */
    override fun previous(): E {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastReturned = --index
        val iter = trieIterator
        val tail = vector.tail
        return if (iter == null) tail[index]
        else if (index >= iter.size) tail[index - iter.size]
        else iter.previous()
    }

    /**
     * Usuwa element zwrócony przez ostatnie wywołanie [next] lub [previous].
     */
    override fun remove() {
        checkForComodification()
        check(lastReturned != -1)
        vector.removeAt(lastReturned)
        // Removing an element before the cursor shifts everything left by one; after previous the
        // cursor already sits at lastReturned.
        if (lastReturned < index) index = lastReturned
        size = vector.size
        modCount = vector.modCount()
        lastReturned = -1
        resetTrieIterator()
    }

    /**
     * Zastępuje element zwrócony przez ostatnie wywołanie [next] lub [previous].
     */
    override fun set(element: E) {
        checkForComodification()
        check(lastReturned != -1)
        vector.set(lastReturned, element)
        modCount = vector.modCount()
        // set leaves the size unchanged, but the vector may store a new root or tail, so the path
        // is reloaded.
        resetTrieIterator()
    }
}
