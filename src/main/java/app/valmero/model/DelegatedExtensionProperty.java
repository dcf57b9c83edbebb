package app.valmero.model;

import kotlin.jvm.functions.Function1;

/**
 * Property that exposes its delegate for a given argument and is read with one argument.
 */

public interface DelegatedExtensionProperty extends PropertyFlags, Function1 {

    DelegatedExtensionGetter getGetter();


    /**
     * The argument is the receiver, so each receiver may have a different delegate.
     */
    Object getDelegate(Object arg);

    /**
     * Getter takes the receiver as its single argument.
     */
    interface DelegatedExtensionGetter extends PropertyAccessorFlags, Function1 {
    }
}
