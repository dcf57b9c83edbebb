package app.sections;

public interface ExpandableItem extends ListEntry {
    boolean isExpanded();

    /**
     * Returns an ExpandableItem, so calls can be chained.
     */
    ExpandableItem setExpanded(boolean expanded);
}
