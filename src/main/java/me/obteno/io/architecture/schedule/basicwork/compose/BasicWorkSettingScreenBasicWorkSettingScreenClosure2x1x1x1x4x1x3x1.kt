/*
 * Callback that relays each ViewEvent it receives straight to emitViewEvent on the held view
 * model, adding no filtering or ordering.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x3x1(
	private val model: BasicWorkSettingViewModel,
) : Function1<BasicWorkSettingViewModel.ViewEvent, Unit> {
	override fun invoke(p1: BasicWorkSettingViewModel.ViewEvent) {
		model.emitViewEvent(p1)
	}
}
