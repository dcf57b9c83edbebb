package me.obteno.io.feature.schedule.calendar

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Reusable constrainAs block that passes the scope's f() result into its b() call.
 */
object ConstrainAnchor : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.b(constrainAs.f())
    }
}
