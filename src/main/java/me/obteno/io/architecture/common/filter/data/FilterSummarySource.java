/*
 * Supplies summaries of applied filters; refresh takes an integer reason.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.List;

public interface FilterSummarySource {
    List<FilterSummary> getFilteredSummary();

    void refresh(int reason);
}
