package me.obteno.data.network.repository.remote

import app.result.ApiResult
import app.text.AppUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import me.obteno.data.network.model.request.ClientTutorialRatePlan
import me.obteno.data.network.repository.TutorialRepository
import me.obteno.io.architecture.data.source.OnBoardingDataSource
import me.obteno.io.net.NET
import me.obteno.io.shared.onboarding.TutorialStatus

/**
 * The client's tutorial steps over the onboarding calls of the app's service (OnBoardingDataSource):
 * the steps with their state (api/v1/onboarding-info), a step marked done by its type
 * (api/v1/onboarding-request/{code}) and the chosen rate plan sent with the onboarding answers
 * (api/v1/onboarding-submit). A failed call gives ApiResult.Error with the server's message.
 */
class TutorialRemoteDataSource(private val source: OnBoardingDataSource) : TutorialRepository {

    override suspend fun getTutorialStatus(): ApiResult<Any> = suspendCancellableCoroutine { call ->
        source.loadOnBoardingInfo(HashMap<String, Any>(), object : OnBoardingDataSource.LoadOnBoardingInfoCallback {
            override fun onSuccess(data: ArrayList<TutorialStatus>) = call.resume(ApiResult.Success(data))

            override fun onError(message: String) = call.resume(ApiResult.Error(message))
        })
    }

    override suspend fun updateTutorialStatus(floType: String): ApiResult<Any> = suspendCancellableCoroutine { call ->
        source.requestByCode(floType, Answer(call))
    }

    override suspend fun saveTutorialRatePlan(clientTutorialRatePlan: ClientTutorialRatePlan): ApiResult<Any> =
        suspendCancellableCoroutine { call ->
            source.submitBody(NET.createJsonBody(AppUtils.toJsonString(clientTutorialRatePlan))!!, Answer(call))
        }

    private class Answer(private val call: kotlinx.coroutines.CancellableContinuation<ApiResult<Any>>) :
        OnBoardingDataSource.RequestCallback {
        override fun onSuccess() = call.resume(ApiResult.Success(Unit))

        override fun onError(message: String) = call.resume(ApiResult.Error(message))
    }
}
