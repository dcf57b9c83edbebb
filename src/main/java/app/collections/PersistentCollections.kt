/*
 * Builds and extends immutable lists backed by a persistent vector, and creates an empty ordered
 * set. Conversions return an existing ImmutableList as it is, or build a pending builder, rather
 * than copying. Any other source is appended onto an empty vector through the plus operators,
 * which add a Collection in one addAll call and pass other iterables and arrays through a builder.
 */
package app.collections

import kotlinx.collections.immutable.implementations.immutableList.persistentVectorOf
import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet

fun <E> emptyPersistentList(): ImmutableList<E> = persistentVectorOf()
fun <E> persistentListOf(vararg elements: E): ImmutableList<E> = persistentVectorOf<E>().addAll(elements.asList())
fun <E> emptyPersistentSet(): EditableSet<E> = PersistentOrderedSet.emptyOf()

// Collections are added in one call; other iterables go through a builder.
operator fun <E> ImmutableList<E>.plus(elements: Iterable<E>): ImmutableList<E> =
    if (elements is Collection) addAll(elements) else builder().also { it.addAll(elements) }.build()

operator fun <E> ImmutableList<E>.plus(elements: Array<out E>): ImmutableList<E> =
    builder().also { it.addAll(elements) }.build()

fun <E> Iterable<E>.asPersistentList(): PersistentSubList<E> =
    this as? PersistentSubList<E> ?: toPersistentList()

fun <E> Iterable<E>.toPersistentList(): ImmutableList<E> {
    // The checks run in order: an ImmutableList comes back unchanged, a Builder is frozen with
    // build(), and only other iterables are copied element by element.
    return (
            this as? ImmutableList<E>
                ?: (this as? ImmutableList.Builder<E>)?.build()
                ?: emptyPersistentList<E>() + this
            )
}

public fun <E> Array<out E>.persistentListOfArray(): ImmutableList<E> =
    emptyPersistentList<E>() + this
