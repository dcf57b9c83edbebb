/*
 * Holds one fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.common.communication;

public abstract class CommunicationClassNames {
    public static String className = "me.obteno.io.architecture.common.communication.f";
}
