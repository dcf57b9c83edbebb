/*
 * Handles the result of PutOnBoardingCompleteInfo; neither outcome changes any state here, so
 * success and error look the same.
 */
package me.obteno.io.architecture.place.leader.add

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.onboarding.usecase.PutOnBoardingCompleteInfo

class TutorialFlagCallback : UseCase.UseCaseCallback<PutOnBoardingCompleteInfo.ResponseValue> {

    override fun onSuccess(response: PutOnBoardingCompleteInfo.ResponseValue?) {
    }

    override fun onError(message: String?) {
    }
}
