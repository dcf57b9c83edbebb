/*
 * Models the possible click results as a closed set of nested classes that hold no state, each
 * shared through one INSTANCE. A caller can match a value either by identity against INSTANCE or
 * with equals, which treats any instance of the same class as equal.
 */
package app.click;

/**
 * Action triggered by a click event.
 * 点击事件触发的动作。
 */
public interface ClickAction {

    final class ClickBack implements ClickAction {
        public static final ClickBack INSTANCE = new ClickBack();

        @Override
        public boolean equals(Object o) {
            // Any ClickBack equals any other, so a separately created instance still matches
            // INSTANCE; the constant hash code keeps hashed collections consistent with this.
            return this == o || o instanceof ClickBack;
        }

        @Override
        public int hashCode() {
            return 1158748349;
        }

        @Override
        public String toString() {
            return "ClickBack";
        }
    }

    final class ClickPunchOutNow implements ClickAction {
        public static final ClickPunchOutNow INSTANCE = new ClickPunchOutNow();

        @Override
        public boolean equals(Object o) {
            // Equality works by class, as in ClickBack, so every ClickPunchOutNow compares equal.
            return this == o || o instanceof ClickPunchOutNow;
        }

        @Override
        public int hashCode() {
            return 1214618336;
        }

        @Override
        public String toString() {
            return "ClickPunchOutNow";
        }
    }

    final class ClickRequestPunchOut implements ClickAction {
        public static final ClickRequestPunchOut INSTANCE = new ClickRequestPunchOut();

        @Override
        public boolean equals(Object o) {
            // Equality works by class, as in ClickBack, so every ClickRequestPunchOut compares
            // equal.
            return this == o || o instanceof ClickRequestPunchOut;
        }

        @Override
        public int hashCode() {
            return 2020213081;
        }

        @Override
        public String toString() {
            return "ClickRequestPunchOut";
        }
    }
}
