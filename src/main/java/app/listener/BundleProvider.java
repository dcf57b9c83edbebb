/*
 * Single-method callback through which an implementer supplies a Bundle when asked.
 */
package app.listener;

import android.os.Bundle;

public interface BundleProvider {

    Bundle getBundle();
}
