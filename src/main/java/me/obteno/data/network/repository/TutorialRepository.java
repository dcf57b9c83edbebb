/*
 * Suspending calls to read tutorial status, update it by floType, and save a tutorial rate plan,
 * each yielding ApiResult<Object>.
 */
package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.ClientTutorialRatePlan;

public interface TutorialRepository {
    Object getTutorialStatus(Continuation<? super ApiResult<Object>> continuation);

    Object updateTutorialStatus(String floType, Continuation<? super ApiResult<Object>> continuation);

    Object saveTutorialRatePlan(ClientTutorialRatePlan clientTutorialRatePlan, Continuation<? super ApiResult<Object>> continuation);
}
