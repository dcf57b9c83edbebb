package me.obteno.io.architecture.staff.home.compose.card;

/**
 * Same value as UserAuthOtpKeyA.
 */
public abstract class UserAuthOtpKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.compose.card.UserAuthOTPViewModel";
}
