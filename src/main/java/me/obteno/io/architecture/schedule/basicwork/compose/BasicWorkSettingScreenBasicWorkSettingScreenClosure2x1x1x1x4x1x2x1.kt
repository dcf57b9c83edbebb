/*
 * Callback that hands whichever CommonInputType it receives to resetCommonInput on the held view
 * model, unchanged and with no other work.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel

internal class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x2x1(
	private val model: BasicWorkSettingViewModel,
) : Function1<BasicWorkSettingViewModel.CommonInputType, Unit> {
	override fun invoke(p1: BasicWorkSettingViewModel.CommonInputType) {
		model.resetCommonInput(p1)
	}
}
