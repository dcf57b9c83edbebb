/*
 * Callback that receives a Context; ListenerRegistrar accepts instances of it.
 */
package app.injection;

import android.content.Context;

public interface ContextListener {
    void attachContext(final Context context);
}
