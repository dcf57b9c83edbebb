/*
 * Saves a tutorial rate plan and reports only whether the save worked: true on success, false on
 * any error.
 */
package me.obteno.domain.usecase.onboarding

import app.result.ApiResult
import app.result.LoadState
import javax.inject.Inject
import me.obteno.data.network.model.request.ClientTutorialRatePlan
import me.obteno.data.network.repository.TutorialRepository2

class UpdateTutorialRatePlan @Inject constructor(val repository: TutorialRepository2) {

    suspend fun updateRatePlan(planType:String):Boolean{
        // The status code and error body of a failed save are copied into the LoadState, but they
        // are lost once it is reduced to a Boolean.
        val ratePlan = ClientTutorialRatePlan(planType)

        // Maps the repository result to a new LoadState only to test it; an error gives false.
        return when (val result = repository.saveTutorialRatePlan(ratePlan)) {
            is ApiResult.Error -> LoadState.Error(
                statusCode = result.statusCode,
                errorBody = result.errorBody
            )
            is ApiResult.Success -> LoadState.Success(
                data = Unit
            )
        } is LoadState.Success
    }


}
