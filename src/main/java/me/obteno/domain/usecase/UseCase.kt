package me.obteno.domain.usecase

import app.result.ApiResult

/**
 * A suspending unit of work: takes its request values and returns the call's outcome as an
 * [ApiResult], so failures reach the caller as [ApiResult.Error] instead of an exception.
 */
abstract class UseCase<P, R> {

    abstract suspend operator fun invoke(requestValues: P): ApiResult<R>

    /**
     * Marker for the request types the use cases take.
     */
    interface RequestValues
}
