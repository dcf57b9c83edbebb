/*
 * Two suspending fetches, fetchFirst and fetchSecond, each yielding an IOGpsResultDto inside
 * ApiResult.
 */
package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.location.IOGpsResultDto;

public interface SummaryRepository {
    Object fetchFirst(Continuation<? super ApiResult<IOGpsResultDto>> continuation);

    Object fetchSecond(Continuation<? super ApiResult<IOGpsResultDto>> continuation);
}
