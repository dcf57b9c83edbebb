package me.obteno.domain.usecase

/**
 * A suspending unit of work that returns its result directly; errors propagate as exceptions to the
 * caller's coroutine.
 */
abstract class UseCaseV2<P, R> {

    abstract suspend operator fun invoke(values: P): R

    /**
     * Marker for the request types the use cases take.
     */
    interface RequestValues
}
