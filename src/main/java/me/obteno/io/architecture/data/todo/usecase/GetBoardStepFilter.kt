/*
 * Builds filter options from the board steps of one form id. The id comes from the request's
 * params map under "FRG_ID", and CommonRepository loads the steps through a callback. Each step
 * becomes an OptionItem of its name and id, followed by one extra option whose label is the
 * localized defaultStepLabel string and whose value is "0". A null step list or an unavailable
 * board is reported through onError.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases
import me.obteno.io.architecture.common.filter.data.OptionItem
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.cps.R

/**
 * 取得看板的欄位
 */
class GetBoardStepFilter(repository: CommonRepository) :
        UseCase<C2ECategoryUseCases.C2ECategoryRequest, C2ECategoryUseCases.C2ECategoryResponse>() {
    private val repository: CommonRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(requestValues: C2ECategoryUseCases.C2ECategoryRequest?) {
        requestValues?.apply {
            // The cast is to String?, so a missing key yields null while a value of another type
            // throws ClassCastException; with a null id the whole call is skipped and no callback
            // fires.
            val frgId = requestValues.params["FRG_ID"] as String?
            frgId?.let {
                repository.getBoardSteps(frgId, object : CommonDataSource.LoadBoardStepCallback {
                    override fun onBoardStepsNotAvailable() {
                        useCaseCallback.onError("")
                    }

                    override fun onLoaded(boardSteps: List<Step>?) {
                        if (boardSteps != null) {
                            val optionItems = mutableListOf<OptionItem>()
                            // Example: steps (name "Open", id "3") and ("Done", id "7") give three
                            // options in this order: Open/3, Done/7, then the default label with
                            // "0".
                            optionItems.addAll(boardSteps.map {
                                OptionItem(it.stepName, it.stepId)
                            })
                            // extra option for step id "0"
                            optionItems.add(OptionItem(IOApp.getLocalizedContext().getString(R.string.defaultStepLabel), "0"))
                            useCaseCallback.onSuccess(C2ECategoryUseCases.C2ECategoryResponse(optionItems))
                        } else {
                            useCaseCallback.onError("")
                        }
                    }
                })
            }
        }
    }
}
