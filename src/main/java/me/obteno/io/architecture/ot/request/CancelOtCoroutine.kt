/*
 * Suspend function object that cancels one overtime request through the view model's use-case
 * handler, with CancelOtCallback handling the outcome.
 */
package me.obteno.io.architecture.ot.request

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT
import me.obteno.io.shared.otw.OTW_REQUEST
import app.ot.OtRequestOt

internal class CancelOtCoroutine(
    private val ot: OtRequestOt,
    private val model: OTRequestViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // ot.item must be an OTW_REQUEST; any other type throws ClassCastException.
        val params = CancelOT.Request((ot.item as OTW_REQUEST).REQUEST_ID)
        model.useCaseHandler
            .execute(model.cancelOtUseCase, params, CancelOtCallback(model))
    }
}
