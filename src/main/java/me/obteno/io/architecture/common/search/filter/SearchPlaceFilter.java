/*
 * Holds one process-wide, lazily created set of place filters: retailer, state and city, plus
 * region when FuncSet.useRegion() is true at creation. Callers can clear every selection or only
 * one filter's selection by id. They can also turn the active filters into summary entries or one
 * merged query map. Each query walks the list in insertion order and uses only filters whose
 * isActive() is true.
 */
package me.obteno.io.architecture.common.search.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.util.FuncSet;

public class SearchPlaceFilter implements FilterGroup, FilterSummarySource, Serializable {

  /**
   * Cached singleton; getInstance() creates it under sLock and destroy() drops it.
   */
  private static SearchPlaceFilter INSTANCE;
  private static final Object sLock = new Object();

  private ArrayList<BaseFilter> filters = new ArrayList<>();

  @Override
  public void refresh() {
    for (BaseFilter filter : filters) {
      filter.clearSelection();
    }
  }

  @Override
  public ArrayList<BaseFilter> getFilters() {
    return filters;
  }

  @Override
  public void refresh(int filterId) {
    for (BaseFilter filter : filters) {
      if (filter.getFilterId() == filterId) {
        filter.clearSelection();
        // Stops at the first match, so only one filter is cleared even if ids repeat.
        break;
      }
    }
  }

  private SearchPlaceFilter() {
    filters.add(new RetailerFilter());
    filters.add(new StateFilter());
    filters.add(new CityFilter());

    if (FuncSet.useRegion()) {
      filters.add(new RegionFilter());
    }
  }

  public static SearchPlaceFilter getInstance() {
    synchronized (sLock) {
      if (INSTANCE == null) {
        INSTANCE = new SearchPlaceFilter();
      }

      return INSTANCE;
    }
  }

  public void destroy() {
    // Clears the static reference without taking sLock; the next getInstance() call builds a new
    // instance and checks FuncSet.useRegion() again.
    INSTANCE = null;
  }

  @Override
  public List<FilterSummary> getFilteredSummary() {
    List<FilterSummary> summaries = new ArrayList<>();
    for (BaseFilter filter : filters) {
      if (filter.isActive()) {
        summaries.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
      }
    }

    return summaries;
  }

  @Override
  public HashMap<String, String> getParams() {
    HashMap<String, String> map = new HashMap<>();
    for (BaseFilter filter : filters) {
      if (filter.isActive()) {
        // putAll overwrites earlier keys, so when two active filters emit the same key, the later
        // filter in the list wins.
        map.putAll(filter.toQueryMap());
      }
    }
    return map;
  }

  @Override
  public boolean isFiltered() {
    for (BaseFilter filter : filters) {
      if (filter.isActive()) {
        return true;
      }
    }

    return false;
  }
}
