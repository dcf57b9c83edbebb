/*
 * Base for filter options arranged as a tree. Each item links to a parent and, once marked as
 * having children, to a list of child items.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.ArrayList;
import java.util.List;

import app.text.AppUtils;

public abstract class TreeFilterItem extends FilterOption {

    /**
     * Set only through setHasChild, which also creates the child list when passed true.
     */
    private boolean hasChild = false;
    protected TreeFilterItem parent;
    private List<TreeFilterItem> child;
    public boolean isOpen = true;

    /**
     * Items added before setHasChild(true) are dropped, because the child list is null until then.
     */
    public void addChild(TreeFilterItem item) {
        if (child != null) {
            child.add(item);
        }
    }

    public List<TreeFilterItem> getChild() {
        return child;
    }

    public abstract String getGroupId();

    public abstract int getDepth();

    public abstract int getIsManaged();

    public abstract String getGroupDepth();

    public TreeFilterItem getParent() {
        return parent;
    }

    public boolean hasChild() {
        return hasChild;
    }

    /**
     * Checks only direct children against the keyword, not deeper descendants, and returns false
     * when there is no child list.
     */
    public boolean searchChild(String keyword) {
        if (child != null) {
            for (TreeFilterItem item : child) {
                if (AppUtils.matchesQuery(item.getName().toString(), keyword)) return true;
            }
        }
        return false;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
        // Passing false keeps any existing list, while passing true again replaces it with an
        // empty one.
        if (hasChild) {
            child = new ArrayList<>();
        }
    }

    public void setParent(TreeFilterItem parent) {
        this.parent = parent;
    }

    /**
     * Whether this row is shown; an item starts shown and is hidden while a group above it is
     * collapsed.
     */
    private transient boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
