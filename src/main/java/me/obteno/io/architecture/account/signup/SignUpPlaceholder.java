/*
 * Empty abstract class that declares no fields or methods.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpPlaceholder {
}
