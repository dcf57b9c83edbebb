/*
 * A lifecycle owner that can also hand out its AndroidX saved-state registry.
 */
package app.state2;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
