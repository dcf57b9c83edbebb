// Replaces Firebase Performance (com.google.firebase.perf), which the Maven registry does not serve.
// Tracing is not rebuilt: a trace keeps its attributes and measures its time, and a stopped trace is
// written to logcat.
package com.google.firebase.perf

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private var startedAt = -1L

    val durationMillis: Long
        get() = if (startedAt < 0) 0 else SystemClock.elapsedRealtime() - startedAt

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun getAttribute(key: String): String? = attributes[key]

    fun stop() {
        Log.d("FirebasePerformance", "trace $name ${durationMillis}ms $attributes")
    }
}

class FirebasePerformance private constructor() {
    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
