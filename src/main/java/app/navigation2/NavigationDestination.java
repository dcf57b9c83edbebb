/*
 * Marks navigation targets by extending Navigation.NavigationTarget. NavigateBack is a stateless
 * target, normally used through its shared INSTANCE.
 */
package app.navigation2;

import app.navigation.core.Navigation;

public interface NavigationDestination extends Navigation.NavigationTarget {

    final class NavigateBack implements NavigationDestination {
        public static final NavigateBack INSTANCE = new NavigateBack();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every NavigateBack equals every other one, so all of them must return the same fixed
            // hash.
            return 1501828036;
        }

        @Override
        public String toString() {
            return "NavigateBack";
        }
    }

}
