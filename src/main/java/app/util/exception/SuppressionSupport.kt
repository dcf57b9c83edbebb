/*
 * Base class that gives reflective access to Throwable's suppression methods, plus hooks that
 * supply a Random and a time source.
 */
package app.util.exception

import java.lang.reflect.Method
import kotlin.random.Random

internal abstract class SuppressionSupport {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // When the lookup found no method, the safe call turns this into a no-op.
        SuppressionMethods
            .addSuppressedMethod
            ?.invoke(cause, exception)
    }

    open fun createRandom(): Random = kotlin.random.b_2()

    abstract fun getTimeSource(): kotlin.time.a_2

    object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // The lookup runs once, on first access, and searches the public methods, including
            // inherited ones.
            val throwableMethods = Throwable::class.java.methods

            addSuppressedMethod =
                throwableMethods.find { it.name == "addSuppressed" && (it.parameterTypes.singleOrNull() == Throwable::class.java) }

            getSuppressedMethod =
                throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
