/*
 * Runnable that, when run, calls requestWifiAuth on the AuthenticationActivity passed to its
 * constructor.
 */
package me.obteno.io.activity;

public class CallbackTaskA implements Runnable
{
    public final AuthenticationActivity activity;

    public CallbackTaskA(AuthenticationActivity a)
    {
        activity = a;
    }

    @Override
    public void run()
    {
        activity.requestWifiAuth();
    }
}
