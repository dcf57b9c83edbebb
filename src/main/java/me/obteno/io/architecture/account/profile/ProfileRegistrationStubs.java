/*
 * Empty abstract class with no members, fields or methods.
 */
package me.obteno.io.architecture.account.profile;

public abstract class ProfileRegistrationStubs {
}
