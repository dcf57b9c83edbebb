/*
 * Wraps one factory and caches the instance it builds. Close drops the cache, so the next
 * getInstance call runs the factory again.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

public class BeanDefinition<T>(
    private val clazz: Class<*>,
    private val factory: () -> T,
    private val name: String = clazz.name,
    private val typeNames: HashSet<String> = hashSetOf()
) : Closeable {
    private var instance: T? = null

    public fun matches(value: String): Boolean {
        // Matches the definition's own name, which defaults to the class name, or any name added
        // to typeNames.
        return this.name == value || typeNames.contains(value)
    }

    public override fun close() {
        instance = null
    }

    public fun getInstance(): T? {
        synchronized(factory) {
            if (instance == null) {
                instance = factory.invoke()
            }
        }

        return instance
    }

    public fun getTypeNames(): HashSet<String> {
        return typeNames
    }
}
