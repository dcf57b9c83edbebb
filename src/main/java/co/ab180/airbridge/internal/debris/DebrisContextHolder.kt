/*
 * Keeps the single global DebrisContext. startContext stores the context before running the
 * builder block, so modules the block adds go into the stored context. stopContext closes the
 * context and clears it, which allows a later start.
 */
package co.ab180.airbridge.internal.debris

public object DebrisContextHolder {
    private var context: DebrisContext? = null

    public fun getContext(): DebrisContext {
        return context ?: throw IllegalStateException("DebrisContext has not been started")
    }

    public fun stopContext() {
        context?.close()
        context = null
    }

    /**
     * A second start while a context exists throws from setContext before the block runs.
     */
    public fun startContext(builder: DebrisContextBuilder.() -> Unit): DebrisContext = synchronized(this) {
        DebrisContextBuilder.builder()
            .also(::setContext)
            .also(builder)
        getContext()
    }

    public fun unloadModules(modules: List<DebrisModule>) {
        getContext().unloadModules(modules)
    }

    private fun setContext(builder: DebrisContextBuilder) {
        if (context != null) {
            throw IllegalStateException("A Debris Application has already been started")
        }

        context = builder.getContext()
    }

    public fun loadModules(modules: List<DebrisModule>) {
        getContext().loadModules(modules)
    }
}
