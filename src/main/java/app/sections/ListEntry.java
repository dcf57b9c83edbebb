package app.sections;

/**
 * Basic entry with an id, item type and visibility flag.
 */
public interface ListEntry {
    String getId();

    int getItemType();

    boolean isVisible();
}
