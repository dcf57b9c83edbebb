/*
 * Contract for a set of filters exposing their parameters and filtered state.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.HashMap;
import java.util.List;

public interface FilterGroup {
    List getFilters();

    HashMap getParams();

    boolean isFiltered();

    void refresh();
}
