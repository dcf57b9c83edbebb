package me.obteno.design_system;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two stateless variants compared by type alone, so a fresh instance equals the shared one.
 */
public sealed interface ValidationStatus {
    public static final class Default implements ValidationStatus {
        public static final ValidationStatus.Default instance = new ValidationStatus.Default();

        @Override
        @NonNls
        @NotNull
        public String toString() {
            return "Default";
        }

        @Override
        public int hashCode() {
            // Fixed constant, consistent with equals since every Default is equal.
            return 139404527;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                // False for null and for StatusVariant.Default, which is a separate type.
                return !(other instanceof ValidationStatus.Default) ? false : true;
            }
        }
    }

    public static final class Error implements ValidationStatus {
        public static final ValidationStatus.Error instance = new ValidationStatus.Error();

        @Override
        @NonNls
        @NotNull
        public String toString() {
            return "Error";
        }

        @Override
        public int hashCode() {
            // Fixed constant that differs from Default's.
            return 1681912886;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                // False for StatusVariant.Error as well; the two sealed hierarchies never compare
                // equal.
                return !(other instanceof ValidationStatus.Error) ? false : true;
            }
        }
    }
}
