package me.obteno.io.data;

import android.content.Intent;

/**
 * One activity result (request code, result code, data) as the screens pass it on.
 */
public class ActivityResultData {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
