package co.ab180.airbridge.internal.debris

/**
 * Each addModules call keeps the modules added before and adds the new ones to them.
 */
public class DebrisContextBuilder private constructor() {
    private val context = DebrisContext()
    private val addedModules = mutableListOf<DebrisModule>()

    public fun addModule(module: DebrisModule): DebrisContextBuilder {
        return addModules(listOf(module))
    }

    public fun addModules(modules: List<DebrisModule>): DebrisContextBuilder {
        // replaceModules clears earlier modules, so all modules added so far are passed to it
        // each time.
        addedModules.addAll(modules)
        context.replaceModules(addedModules.toList())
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
