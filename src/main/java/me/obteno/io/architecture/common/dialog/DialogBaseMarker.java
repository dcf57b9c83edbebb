/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogBaseMarker {
}
