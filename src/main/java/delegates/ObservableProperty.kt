/*
 * An abstract delegate that stores one nullable value and lets subclasses veto or react to writes.
 * setValue asks beforeChange first, and only a true answer lets the write go ahead.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {

    private var value = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) = true

    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is stored before afterChange runs, so a read inside afterChange already sees
        // the new value, while the old one arrives as an argument.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
