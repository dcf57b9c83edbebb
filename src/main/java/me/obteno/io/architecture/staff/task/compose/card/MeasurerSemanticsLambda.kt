/*
 * A semantics block that stores the ConstraintLayout Measurer as the node's designInfoProvider,
 * exposing its layout design information through the semantics tree.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MeasurerSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
