/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package me.obteno.data.network.repository.local;

public abstract class LocalRepository {

}
