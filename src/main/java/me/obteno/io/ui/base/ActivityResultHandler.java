/*
 * Callback that receives an activity result's request code, result code and data Intent.
 */
package me.obteno.io.ui.base;

import android.content.Intent;

public interface ActivityResultHandler {
  void onResult(int requestCode, int resultCode, Intent data);
}
