package me.obteno.io.push;

/**
 * Adds no behaviour to PushBaseManager; the receiver start is a no-op.
 */
public class IPushManager extends PushBaseManager {


    public static void startPushReceiver(){
    }
}
