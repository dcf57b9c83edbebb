/*
 * A view model for the result pager that holds no state of its own. It passes the application
 * context to its base and restores nothing from a bundle.
 */
package me.obteno.io.architecture.todo.leader.result

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class TodoResultQuestionViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    override fun restoreState(bundle: Bundle?) { }
}
