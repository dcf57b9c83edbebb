/*
 * Provides a suspend function object that, when invoked, starts a dropbox selection in
 * DropboxSelectViewModel. It uses the component's multiple-selection flag, a title string and the
 * component's value list.
 */
package me.obteno.io.architecture.todo

import app.resources2.StringIds
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.ui.select.SelectType
import me.obteno.io.cps.R

/**
 * Starts the dropbox selection for [component].
 */
internal class TodoComponentsFragmentSetupNavigationDialogClosure5x1x1x1(
	private val dropboxSelectViewModel: DropboxSelectViewModel,
	private val component: TodoComponent,
) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		val dropboxValueList = component.dropboxValueList
		dropboxSelectViewModel.start(
			SelectType.DropBox(
				component.isMultipleSelectionUse,
				R.string.title_selectDropbox,
				dropboxValueList.orEmpty(),
			)
		)
	}
}
