/*
 * Delegated extension property that also exposes a setter, itself a two-argument Function2
 * declaration.
 */
package app.valmero.model;

import kotlin.jvm.functions.Function2;

public interface SettableExtensionProperty extends DelegatedExtensionProperty, PropertyFlags {

    ExtensionPropertySetter getSetter();

    interface ExtensionPropertySetter extends FunctionDeclaration, Function2 {
    }
}
