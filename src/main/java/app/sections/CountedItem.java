package app.sections;

/**
 * An item with a count and a timestamp.
 */
public interface CountedItem extends BaseItem {
    int getCount();

    long getTimestamp();
}
