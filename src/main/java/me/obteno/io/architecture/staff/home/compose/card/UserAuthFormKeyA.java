package me.obteno.io.architecture.staff.home.compose.card;

/**
 * Names class F and must equal UserAuthFormKeyB.
 */
public abstract class UserAuthFormKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.compose.card.F";
}
