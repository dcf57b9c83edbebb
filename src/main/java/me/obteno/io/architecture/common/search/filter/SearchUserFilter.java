/*
 * Holds one process-wide, lazily created set of user-search filters: workplace, managed group and
 * position, plus user grade when FuncSet.useUserGrade() is true at creation. An invitation-status
 * filter can be inserted at the front. The filter with id 1 can be swapped for one built from
 * selected groups. Clearing, summaries, the merged query map and isFiltered() all walk the list in
 * order and use only active filters.
 */
package me.obteno.io.architecture.common.search.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.InvitationStatusFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.ManagedOnlyFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.util.FuncSet;

public class SearchUserFilter implements FilterGroup, FilterSummarySource, Serializable {

  /**
   * Cached singleton; getInstance() creates it under sLock and destroy() resets it.
   */
  private static SearchUserFilter INSTANCE;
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
        break;
      }
    }
  }

  private SearchUserFilter() {
    filters.add(new WorkplaceFilter());
    filters.add(new ManagedGroupFilter());
    filters.add(new PositionFilter());
    if (FuncSet.useUserGrade()) {
      filters.add(new UserGradeFilter());
    }
  }

  public static SearchUserFilter getInstance() {
    synchronized (sLock) {
      if (INSTANCE == null) {
        INSTANCE = new SearchUserFilter();
      }

      return INSTANCE;
    }
  }

  public void destroy() {
    // Reset without taking sLock; the next getInstance() rebuilds the list, so earlier
    // invitation-status or selected-group changes are gone.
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
        // On duplicate keys, a later filter overwrites an earlier one.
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

  public void setInvitationStatusFilter() {
    // Inserts at index 0 on each call, so two calls add two invitation-status filters and shift
    // every other filter along.
    filters.add(0, new InvitationStatusFilter());
  }

  public void setSelectedGroups(List<GroupData> selectedNodes) {
    // replaces the filter with id 1 by one holding the selected groups
    int index = -1;
    // Linear search for the first filter with id 1; index stays -1 when none exists.
    for (int i = 0; i < filters.size(); i++) {
      BaseFilter filter = filters.get(i);
      if (filter.getFilterId() == 1) {
        index = i;
        break;
      }
    }

    BaseFilter filter = new ManagedOnlyFilter(selectedNodes);
    // When no filter has id 1 the list is left unchanged, and the new filter only gets its label
    // updated.
    if (index > -1) {
      filters.remove(index);
      // Reinserting at the same index keeps the order; if id 1 sits at index 2, the replacement
      // also lands at index 2.
      filters.add(index, filter);
    }

    filter.updateLabel();
  }
}
