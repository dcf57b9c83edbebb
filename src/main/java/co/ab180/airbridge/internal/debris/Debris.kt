/*
 * Resolves instances from the context held by DebrisContextHolder. lazyInstance waits until first
 * access to look up, so the context must be started by then.
 */
package co.ab180.airbridge.internal.debris

public object Debris {
    private fun getCurrentContext(): DebrisContext {
        return DebrisContextHolder.getContext()
    }

    public fun <T> resolve(clazz: Class<T>): T {
        return getCurrentContext().getInstance(clazz)
    }

    @JvmStatic
    public fun <T : Any> lazyInstance(clazz: Class<T>): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy getCurrentContext().getInstance(clazz)
    }
}
