/*
 * Adds lateinit and const flags; accessor flags reuse the function flags.
 */
package app.valmero.model;

public interface PropertyFlags extends DeclarationFlags {

    boolean isLateinit();

    boolean isConst();

    interface PropertyAccessorFlags extends FunctionFlags {
    }
}
