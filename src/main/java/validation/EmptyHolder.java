/*
 * Declares a class with no members, which Validator creates as a field.
 */
package validation;

public class EmptyHolder { }
