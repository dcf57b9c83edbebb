package me.obteno.domain.usecase.onboarding

import app.result.LoadState
import me.obteno.data.network.model.request.ClientTutorialRatePlan
import me.obteno.data.network.repository.TutorialRepository2

class UpdateTutorialRatePlan  constructor(val repository: TutorialRepository2) {

    suspend fun updateRatePlan(planType:String):Boolean{
        val ratePlan = ClientTutorialRatePlan(planType)

        // Maps the repository state to a new LoadState only to test it; Loading and Error both
        // give false.
        return when (val result = repository.saveTutorialRatePlan(ratePlan)) {
            LoadState.Loading -> LoadState.Loading
            is LoadState.Error -> LoadState.Error(
                statusCode = result.statusCode,
                errorBody = result.errorBody
            )
            is LoadState.Success -> LoadState.Success(
                data = Unit
            )
        } is LoadState.Success
    }


}
