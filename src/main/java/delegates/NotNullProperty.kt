/*
 * A read-write delegate holding one non-null value. Reading it before any write throws
 * IllegalStateException naming the property, and each write replaces the stored value.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullProperty : ReadWriteProperty<Any?, Any> {

    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return this.value ?: error("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        this.value = value
    }

    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
