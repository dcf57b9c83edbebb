package me.obteno.io.architecture.common.filter.data;

/**
 * One active filter as shown in a filter summary row: its label and the id of the filter it
 * came from (a removed chip refreshes that filter).
 */
public class FilterSummary {
    private final String title;
    private final int id;

    public FilterSummary(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
