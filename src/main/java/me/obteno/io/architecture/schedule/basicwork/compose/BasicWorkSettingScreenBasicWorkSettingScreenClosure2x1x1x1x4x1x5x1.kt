/*
 * Memo callback: each string it gets is passed as is to onMemoChanged on the view model captured
 * at construction.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x5x1(
	private val model: BasicWorkSettingViewModel,
) : Function1<String, Unit> {
	override fun invoke(value: String) {
		model.onMemoChanged(value)
	}
}
