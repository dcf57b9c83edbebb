/*
 * Holds the same class name string as CommunicationClassNames, in its own mutable static field.
 */
package me.obteno.io.architecture.common.communication;

public abstract class CommunicationClassNamesAlt {
    public static String className = "me.obteno.io.architecture.common.communication.f";
}
