/*
 * Declares SelectableItem as a subtype of ListEntry, not of BaseItem, with no members.
 */
package app.sections;

public interface SelectableItem extends ListEntry {}
