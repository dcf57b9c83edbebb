/*
 * Two stateless click actions, each with a shared instance, whose equals compares only the class,
 * so every instance equals every other; hashCode returns a fixed constant that agrees with that
 * equality, and toString returns the class's simple name.
 */
package app.click2;

public interface ClickAction {
    final class ClickDocument implements ClickAction{
        /**
         * Other instances can still be created, but they compare equal to this one.
         */
        public static final ClickDocument instance = new ClickDocument();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ClickDocument;
        }

        @Override
        public int hashCode() {
            return -711386908;
        }

        @Override
        public String toString() {
            return "ClickDocument";
        }
    }
    final class ClickClose implements ClickAction {
        public static final ClickClose instance = new ClickClose();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ClickClose;
        }

        @Override
        public int hashCode() {
            return 951505615;
        }

        @Override
        public String toString() {
            return "ClickClose";
        }
    }
}
