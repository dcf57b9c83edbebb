/*
 * Keeps one shared set of ranking filters plus a segment id, a search text and a sort choice. The
 * constructor adds retailer, state, city, managed-group and position filters, and adds region and
 * user-grade filters only when the FuncSet switches allow them. getParams merges the active
 * filters' query maps, then adds the segment, search and sort keys. Setters change the shared
 * instance, so their values apply to every later getParams until they change again or destroy
 * drops the instance.
 */
package me.obteno.io.architecture.tam.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.util.FuncSet;

public class TAMRankFilterVO implements FilterGroup, FilterSummarySource, Serializable {
  private static TAMRankFilterVO INSTANCE;
  private static final Object sLock = new Object();
  private ArrayList<BaseFilter> filters = new ArrayList<>();

  private String segmentId;
  private String search;
  /**
   * 0 sends SORT_TYPE "11"; any other value sends "12".
   */
  private int sort = 0;

  @Override public void refresh() {
    for ( BaseFilter filter : filters ) {
      filter.clearSelection();
    }
  }

  @Override public ArrayList<BaseFilter> getFilters() { return filters; }

  @Override
  public void refresh(int id) {
    for ( BaseFilter filter : filters ) {
      if ( filter.getFilterId() == id ) {
        filter.clearSelection();
        break;
      }
    }
  }

  /**
   * The FuncSet switches are read only here, so a change takes effect only after destroy and the
   * next getInstance.
   */
  private TAMRankFilterVO() {
    filters.add(new RetailerFilter());
    filters.add(new StateFilter());
    filters.add(new CityFilter());
    if (FuncSet.useRegion()) {
        filters.add(new RegionFilter());
    }
    filters.add(new ManagedGroupFilter());
    filters.add(new PositionFilter());
    if (FuncSet.useUserGrade()) {
        filters.add(new UserGradeFilter());
    }
  }

  public static TAMRankFilterVO getInstance() {
    synchronized (sLock){
      if (INSTANCE == null) {
        INSTANCE = new TAMRankFilterVO();
      }
      return INSTANCE;
    }
  }

  public void destroy() {
    INSTANCE = null;
  }


  @Override public List<FilterSummary> getFilteredSummary() {
    List<FilterSummary> filterSummaries = new ArrayList<>();
    for(BaseFilter filter : filters) {
      if( filter.isActive() ) {
        filterSummaries.add( new FilterSummary(filter.getLabel(), filter.getFilterId()) );
      }
    }
    return filterSummaries;
  }

  /**
   * Filter maps are merged first, so the SEGMENT_ID, SEARCH_NAME and SORT_TYPE values set below
   * replace any filter entries with the same keys.
   */
  @Override public HashMap<String, String> getParams() {
    HashMap<String, String> paramMap = new HashMap<>();
    for ( BaseFilter filter : filters ) {
      if ( filter.isActive() ) {
        paramMap.putAll(filter.toQueryMap());
      }
    }

    //grab segmentIds and add them to params
    if (!TextUtils.isEmpty(segmentId)) {
      // TextUtils.isEmpty treats null and "" the same, so setting either leaves out the key.
      paramMap.put("SEGMENT_ID", segmentId);
    }

    //grab search string and add it to params
    if (!TextUtils.isEmpty(search)) {
      paramMap.put("SEARCH_NAME", search);
    }

    // For example, setSort(0) gives "11", while setSort(1) or setSort(-1) gives "12"; SORT_TYPE is
    // always present.
    if (sort == 0) {
      paramMap.put("SORT_TYPE", "11");
    } else {
      paramMap.put("SORT_TYPE", "12");
    }

    return paramMap;
  }

  @Override public boolean isFiltered() {
    for ( BaseFilter filter : filters ) {
      if ( filter.isActive() ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stays on the shared instance and applies to every later getParams until it is replaced or the
   * instance is destroyed.
   */
  public void setSegmentId(String segmentId) {
    this.segmentId = segmentId;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public String getSearch() {
    return search;
  }

  public int getSort() {
    return sort;
  }
}
