/*
 * Declares an abstract type that adds no members to its base.
 */
package app.sequence;

public abstract class EmptySequenceBase extends BaseError {

}
