/*
 * Holds a fully qualified class name in a public static field that any code can reassign.
 */
package me.obteno.io.architecture.share;

public abstract class ShareHandlerNames {

    public static String handlerClassName = "me.obteno.io.architecture.share.p";
}
