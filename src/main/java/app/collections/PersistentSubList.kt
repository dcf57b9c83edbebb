/*
 * Gives every PersistentSubList a subList view that copies no elements. SubListImpl keeps the
 * source list with start and end offsets, checks them once against the source size, and reads each
 * element through source[start + index].
 */
package app.collections

import app.util.map.ListBounds
import kotlin.collections.AbstractList

interface PersistentSubList<E> : List<E>, ImmutableCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): PersistentSubList<E> {
        return SubListImpl<E>(this, fromIndex, toIndex)
    }

    private class SubListImpl<E>(
        val source: PersistentSubList<E>,
        val start: Int,
        val end: Int
    ) : AbstractList<E>(),
        PersistentSubList<E> {

        override var size: Int = 0
            private set

        init {
            ListBounds.checkRangeIndexes(start, end, source.size)
            this.size = end - start
        }

        override operator fun get(index: Int): E {
            ListBounds.checkElementIndex(index, size)
            return source[start + index]
        }

        /**
         * A nested view offsets into the original source instead of wrapping this view. For
         * example, start 2 with subList(1, 3) covers source indexes 3 and 4.
         */
        override fun subList(fromIndex: Int, toIndex: Int): PersistentSubList<E> {
            ListBounds.checkRangeIndexes(fromIndex, toIndex, size)
            return SubListImpl(source, start + fromIndex, start + toIndex)
        }
    }
}
