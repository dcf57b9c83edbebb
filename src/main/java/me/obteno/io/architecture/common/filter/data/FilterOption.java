package me.obteno.io.architecture.common.filter.data;

/**
 * One selectable option of a filter: its id, label, parent label and logo, and whether it is
 * checked. Filters clone their options (BaseFilter.clone) so a copy can be checked on its own.
 */
public abstract class FilterOption implements Cloneable {

    public boolean checked;

    public abstract String getId();

    public abstract CharSequence getName();

    public abstract String getParentName();

    public abstract String getLogo();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Header rows group the options of a list and cannot be selected; plain options are not
     * headers.
     */
    public boolean isHeader() {
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Whether the option's row is shown opened in a tree or expandable list.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
