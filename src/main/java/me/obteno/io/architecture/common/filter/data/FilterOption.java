package me.obteno.io.architecture.common.filter.data;

/**
 * One option of a filter's list (the items of {@link BaseFilter}): the name, id, logo and parent
 * name it shows, and whether it is checked. BaseFilter clones its options so that a copy of a
 * filter can be checked apart from the original.
 */
public abstract class FilterOption implements Cloneable {

    private boolean checked;

    public abstract CharSequence getName();

    public abstract String getId();

    public abstract String getLogo();

    public abstract String getParentName();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
