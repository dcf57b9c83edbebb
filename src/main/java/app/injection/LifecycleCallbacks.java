/*
 * Callbacks for dismissal, an untyped result value and receiving a Context.
 */
package app.injection;

import android.content.Context;

public interface LifecycleCallbacks {
    void onDismiss();

    void onResult(Object value);

    void attachContext(final Context context);
}
