/*
 * No-argument callback whose every call runs showDayOffTypeSelectDialog on the view model captured
 * at construction, with nothing returned.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x4x1(
	private val model: BasicWorkSettingViewModel,
) : Function0<Unit> {
	override fun invoke() {
		model.showDayOffTypeSelectDialog()
	}
}
