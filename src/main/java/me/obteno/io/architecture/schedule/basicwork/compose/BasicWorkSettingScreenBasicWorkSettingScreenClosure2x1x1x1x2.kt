/*
 * Renders the work-type section as a lazy-list item body, with 24 dp of space above it, passing
 * the captured info and selection flag.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.architecture.schedule.basicwork.compose.component.typeSection
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo

class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x2(
	private val model: BasicWorkSettingViewModel,
	private val info: BasicWorkInfo,
	private val selected: Boolean,
) : @Composable LazyItemScope.() -> Unit {
	@Composable
	override fun invoke(p1: LazyItemScope) {
		val modifier = Modifier.padding(top = 24.dp)
		// Arguments go by position: modifier, info, dialog opener, then selected flag; the bound
		// reference routes the section's callback to showWorkTypeSelectDialog on the captured
		// model.
		typeSection(modifier, this.info, this.model::showWorkTypeSelectDialog, this.selected)
	}
}
