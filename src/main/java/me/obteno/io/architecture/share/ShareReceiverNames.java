/*
 * Holds the same class name string as ShareHandlerNames, in its own reassignable static field.
 */
package me.obteno.io.architecture.share;

public abstract class ShareReceiverNames {

    public static String receiverClassName = "me.obteno.io.architecture.share.p";
}
