/*
 * Callback that receives a Bundle through onRestore so the implementer can read saved values back.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleRestoreListener {
    void onRestore(Bundle bundle);
}
