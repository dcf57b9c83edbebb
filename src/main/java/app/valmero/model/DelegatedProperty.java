package app.valmero.model;

import kotlin.jvm.functions.Function0;

/**
 * Property that exposes its delegate and is read without arguments.
 */

public interface DelegatedProperty extends PropertyFlags, Function0 {

    /**
     * Getter is itself invocable with no arguments, matching how the property is read.
     */
    DelegatedGetter getGetter();

    Object getDelegate();

    interface DelegatedGetter extends PropertyAccessorFlags, Function0 {
    }
}
