/*
 * Pairs one workplace with the value collected there.
 */
package app.bradelix

import me.obteno.io.shared.workplace.Workplace

data class WorkplaceCollect(val workplace: Workplace, val collectValue : Int)
