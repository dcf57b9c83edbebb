/*
 * Declares HeaderItem as a subtype of BaseItem with no members.
 */
package app.sections;

public interface HeaderItem extends BaseItem {}
