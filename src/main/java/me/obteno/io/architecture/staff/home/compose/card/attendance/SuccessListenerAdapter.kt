package me.obteno.io.architecture.staff.home.compose.card.attendance

import com.google.android.gms.tasks.OnSuccessListener

// Forwards a task's success result to a Kotlin function.
class SuccessListenerAdapter(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {

    /**
     * The result is passed through untyped; the function must cast it itself.
     */
    override fun onSuccess(result: Any?) = function(result)

}
