/*
 * Activity that resets the app state through IOApp.resetAppState as soon as it is created, then
 * finishes itself.
 */
package me.obteno.io.activity;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        me.obteno.io.IOApp.resetAppState();
        finish();
    }
}
