package me.obteno.io.architecture.common.fragment.data;

/**
 * One checkable row of a selection dialog: the value handed back when it is checked and the label
 * it shows.
 */
public class SelectionItem {
    private final String value;
    private final String label;
    private boolean checked;

    public SelectionItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
