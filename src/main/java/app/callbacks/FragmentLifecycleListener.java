/*
 * Callback told when a fragment is created and when its view is created; both hooks also receive
 * the saved-state Bundle.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

    void onFragmentViewCreated(Fragment fragment, Bundle savedInstanceState);
}
