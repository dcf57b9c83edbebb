package me.obteno.io.feature.schedule.calendar

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Has the same body as ConstrainAnchor: it passes the scope's f() result into b().
 */
object ConstrainAnchorAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.b(constrainAs.f())
    }
}
