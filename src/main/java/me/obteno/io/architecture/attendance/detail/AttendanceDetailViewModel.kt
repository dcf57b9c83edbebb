/*
 * A Hilt-injected view model that passes the application context to KotlinBaseViewModel; its
 * state-restore hook is empty, so nothing is read back from the bundle.
 */
package me.obteno.io.architecture.attendance.detail

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class AttendanceDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context)
{
	override fun restoreState(bundle: Bundle?)
	{

	}
}
