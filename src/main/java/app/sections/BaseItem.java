/*
 * Declares an empty interface that EmptyItem, FooterItem, HeaderItem and SectionItem extend.
 */
package app.sections;

public interface BaseItem {

}
