/*
 * Keeps a persistent set in insertion order by storing, for each element, a Links value naming its
 * neighbours in a hash map, next to the first and last elements. add appends at the tail by
 * rewriting the old tail's links. remove splices an element out by patching its neighbours and
 * moving first or last when it sat at an end. Each change builds a new set over the map returned
 * by put and remove, and the empty set uses EndOfChain for both ends.
 */
package R

import chain.EndOfChain
import kotlin.collections.j_2
import persistent.PersistentSet
import persistentmap.PersistentHashMap

/**
 * Persistent set that keeps insertion order: every element maps to [Links]
 * pointing at its previous and next element.
 */
class OrderedPersistentSet(
    val first: Any?,
    val last: Any?,
    private val map: PersistentHashMap<E, Links>
) : j_2<E>(), PersistentSet<E> {

    override fun add(element: E): PersistentSet<E> {
        // A duplicate returns this same instance, so an element keeps the position of its first
        // insertion.
        if (map.containsKey(element)) return this

        if (isEmpty()) {
            // The only element is both first and last, with a Links that has no neighbours.
            return OrderedPersistentSet(element, element, map.put(element, Links()))
        }

        // A non-empty set always has last as a key, so the non-null assertion holds here.
        val lastNode = map[last]!!
        val updatedLastNode = lastNode.withNext(element)
        // The old tail gets element as its next, and the new entry gets the old tail as its
        // previous.
        val resultMap = map
            .put(last, updatedLastNode)
            .put(element, Links(last))
        return OrderedPersistentSet(first, element, resultMap)
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> = OrderedSetIterator(first, map)

    override fun remove(element: E): PersistentSet<E> {
        val oldNode = map[element] ?: return this

        // The neighbours are read from the map after the removal, and they are still keys in it.
        var temp: PersistentHashMap<E, Links> = map.remove(element)

        // Link neighbors
        if (oldNode.hasPrevious()) {
            val prev = temp[oldNode.previous()]!!
            val updatedPrev = prev.withNext(oldNode.next())
            temp = temp.put(oldNode.previous(), updatedPrev)
        }
        if (oldNode.hasNext()) {
            val next = temp[oldNode.next()]!!
            val updatedNext = next.withPrevious(oldNode.previous())
            temp = temp.put(oldNode.next(), updatedNext)
        }

        // For example, removing a from [a, b, c] sets first to b and keeps last as c, while
        // removing c keeps first and sets last to b.
        val newFirst = if (oldNode.hasPrevious()) first else oldNode.next()
        val newLast = if (oldNode.hasNext()) last else oldNode.previous()
        return OrderedPersistentSet(newFirst, newLast, temp)
    }

    companion object {
        /**
         * A single shared instance is returned for every empty set.
         */
        private val EMPTY_SET = OrderedPersistentSet(EndOfChain, EndOfChain, PersistentHashMap.empty())

        fun empty(): PersistentSet<E> = EMPTY_SET
    }
}

private typealias E = Any?
