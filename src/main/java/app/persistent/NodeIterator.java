/*
 * Passes a trie root and its array of per-step buffer iterators straight through to TrieIterator.
 */
package app.persistent;

public final class NodeIterator extends TrieIterator {
    public NodeIterator(final TrieNode trieNode, final ArrayIterator[] array) {
        super(trieNode, array);
    }

}
