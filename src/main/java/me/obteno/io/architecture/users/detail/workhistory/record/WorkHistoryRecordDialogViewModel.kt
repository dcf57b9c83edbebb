/*
 * A dialog view model that adds no state to KotlinBaseViewModel, since its readArguments override
 * ignores the bundle.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import javax.inject.Inject

@HiltViewModel
class WorkHistoryRecordDialogViewModel @Inject constructor(
	@ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

	override fun readArguments(bundle: Bundle?) {
	}
}
