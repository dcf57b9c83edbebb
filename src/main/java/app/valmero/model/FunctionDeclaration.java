/*
 * Marker for function declarations, adding nothing beyond FunctionFlags.
 */
package app.valmero.model;

public interface FunctionDeclaration extends FunctionFlags {
}
