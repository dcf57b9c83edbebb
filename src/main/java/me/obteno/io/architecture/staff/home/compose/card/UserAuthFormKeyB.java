package me.obteno.io.architecture.staff.home.compose.card;

/**
 * Duplicate of UserAuthFormKeyA's string.
 */
public abstract class UserAuthFormKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.compose.card.F";
}
