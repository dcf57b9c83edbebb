package me.obteno.io.data;

import app.resources2.StringIds;

/**
 * Each task has a numeric code string plus a string resource for its label.
 */
public enum G$TASK {
    SALES("101", R.string.task_sales),
    PRICE("102", R.string.task_price),
    INVENTORY("103", R.string.task_inventory),
    SHELF_SHARE("104", R.string.task_shelf_share),
    JP("201", R.string.task_jp);

    private final String name;

    private final int strId;

    G$TASK(String name, int strId) {
        this.name = name;
        this.strId = strId;
    }

    public boolean equalsName(String otherName) {
        // Null-safe comparison: a null code would match only a null argument, but every constant
        // here has a code.
        return (name == null) ? otherName == null : name.equals(otherName);
    }

    public int getStrId() {
        return strId;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
