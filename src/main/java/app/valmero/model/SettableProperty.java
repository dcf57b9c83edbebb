/*
 * Delegated property that adds a setter, itself a one-argument Function1 declaration.
 */
package app.valmero.model;

import kotlin.jvm.functions.Function1;

public interface SettableProperty extends DelegatedProperty, PropertyFlags {

    PropertySetter getSetter();

    interface PropertySetter extends FunctionDeclaration, Function1 {
    }
}
