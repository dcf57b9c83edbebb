/*
 * Receives the outcome of saving a search history entry and only writes a debug log line for
 * success or failure; neither the response value nor the error message is used.
 */
package me.obteno.io.architecture.legoreport.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.search.usecase.AddSearchHistory
import unnamed.ShopLogger

class AddHistoryCallback : UseCase.UseCaseCallback<AddSearchHistory.ResponseValue?> {
    override fun onSuccess(response: AddSearchHistory.ResponseValue?) {
        ShopLogger.instance.logDebugMessage("addHistory onSuccess")
    }

    override fun onError(message: String) {
        ShopLogger.instance.logDebugMessage("addHistory onError")
    }
}
