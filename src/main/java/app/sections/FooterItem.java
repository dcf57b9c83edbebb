/*
 * Declares FooterItem as a subtype of BaseItem with no members.
 */
package app.sections;

public interface FooterItem extends BaseItem {}
