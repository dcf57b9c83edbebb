package co.ab180.airbridge.internal.debris

/**
 * Each addModules call replaces the modules added before, so only the last call's modules remain.
 */
public class DebrisContextBuilder private constructor() {
    private val context = DebrisContext()

    public fun addModule(module: DebrisModule): DebrisContextBuilder {
        return addModules(listOf(module))
    }

    public fun addModules(modules: List<DebrisModule>): DebrisContextBuilder {
        // replaceModules clears earlier modules; calling addModule twice keeps only the second
        // one.
        context.replaceModules(modules)
        return this
    }

    public fun addModulesVarargs(vararg modules: DebrisModule): DebrisContextBuilder {
        return addModules(modules.toList())
    }

    @Throws(DefinitionNotFoundException::class)
    public inline fun <reified T : Any> resolve(): T {
        return getContext().registry.resolve(T::class.java)
    }

    public fun getContext(): DebrisContext {
        return context
    }

    public companion object {
        @JvmStatic
        public fun builder(): DebrisContextBuilder {
            return DebrisContextBuilder()
        }
    }
}
