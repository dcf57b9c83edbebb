/*
 * Exposes a FragmentActivity to callers through a single getter.
 */
package app.injection;

import androidx.fragment.app.FragmentActivity;

public interface ActivityProvider {
    FragmentActivity getActivity();
}
