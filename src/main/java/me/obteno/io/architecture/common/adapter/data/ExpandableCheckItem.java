/*
 * Base for list rows that hold three flags: whether the row is a header, whether it is checked and
 * whether it is expanded. New items start as non-header, unchecked and expanded.
 */
package me.obteno.io.architecture.common.adapter.data;

public abstract class ExpandableCheckItem {
    protected boolean header = false;
    protected boolean checked = false;
    protected boolean expanded = true;

    public boolean isChecked() {
        return checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHeader() {
        return header;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
