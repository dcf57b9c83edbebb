/*
 * No-argument callback that calls resetStudyTime on the captured view model each time it is
 * invoked, returning nothing.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x7x1(
	private val model: BasicWorkSettingViewModel,
) : Function0<Unit> {
	override fun invoke() {
		model.resetStudyTime()
	}
}
