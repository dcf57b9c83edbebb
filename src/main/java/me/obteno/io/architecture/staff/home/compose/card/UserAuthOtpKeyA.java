package me.obteno.io.architecture.staff.home.compose.card;

/**
 * Must stay equal to UserAuthOtpKeyB's string.
 */
public abstract class UserAuthOtpKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.compose.card.UserAuthOTPViewModel";
}
