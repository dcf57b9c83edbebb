/*
 * Declares EmptyItem as a subtype of BaseItem with no members.
 */
package app.sections;

public interface EmptyItem extends BaseItem {}
