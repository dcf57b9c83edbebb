/*
 * Defines an abstract type with no members, so subclasses inherit nothing.
 */
package me.obteno.data.network.repository.local;

public abstract class LocalStore {

}
