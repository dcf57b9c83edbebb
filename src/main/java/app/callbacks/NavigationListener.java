/*
 * Callback asked to navigate to a fragment class with arguments, or to go back.
 */
package app.callbacks;

import android.os.Bundle;

public interface NavigationListener {
    void onNavigate(Class targetFragmentClass, Bundle args);

    void onBack();
}
