/*
 * Relays every ViewEvent handed to it to emitViewEvent on the captured view model, so callers need
 * only the function type.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x6x1(
	private val model: BasicWorkSettingViewModel,
) : Function1<BasicWorkSettingViewModel.ViewEvent, Unit> {
	override fun invoke(p1: BasicWorkSettingViewModel.ViewEvent) {
		model.emitViewEvent(p1)
	}
}
