/*
 * Declares SectionItem as a subtype of BaseItem with no members.
 */
package app.sections;

public interface SectionItem extends BaseItem {

}
