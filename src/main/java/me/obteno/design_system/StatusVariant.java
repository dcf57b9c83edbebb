package me.obteno.design_system;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Closed set of two stateless variants; each has one shared instance, and equality is by type, so
 * any other instance of the same class still compares equal.
 */
public sealed interface StatusVariant {
    public static final class Default implements StatusVariant {
        public static final StatusVariant.Default instance = new StatusVariant.Default();

        @Override
        @NonNls
        @NotNull
        public String toString() {
            return "Default";
        }

        @Override
        public int hashCode() {
            // Fixed constant, consistent with equals because all instances of this class are
            // equal.
            return -1672970401;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                // Also false for null, since instanceof never matches null.
                return !(other instanceof StatusVariant.Default) ? false : true;
            }
        }
    }

    public static final class Error implements StatusVariant {
        public static final StatusVariant.Error instance = new StatusVariant.Error();

        @Override
        @NonNls
        @NotNull
        public String toString() {
            return "Error";
        }

        @Override
        public int hashCode() {
            // Fixed constant; differs from Default so the two variants hash apart.
            return -559076698;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof StatusVariant.Error) ? false : true;
            }
        }
    }
}
