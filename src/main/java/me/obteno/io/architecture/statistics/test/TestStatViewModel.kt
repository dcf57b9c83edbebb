/*
 * A Hilt view model created with the application context; its restoreState override has an empty
 * body, so any extras bundle passed to it is left unread.
 */
package me.obteno.io.architecture.statistics.test

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class TestStatViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {
    override fun restoreState(extras: Bundle?) {

    }
}
