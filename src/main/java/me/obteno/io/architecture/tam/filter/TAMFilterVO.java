/*
 * Keeps one shared set of target filters: a date-range filter with id 0 and a state filter. The
 * date filter offers a one-year range ending today and an empty custom period. getParams merges
 * the query maps of the active filters for requests. getFilteredSummary and getDateSummary give
 * labels for display, and the refresh methods clear selections. The instance stays in a static
 * field until destroy is called, so selections carry over between screens.
 */
package me.obteno.io.architecture.tam.filter;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.TamStateFilter;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class TAMFilterVO implements FilterGroup, FilterSummarySource, Serializable {
  /**
   * Shared instance, created under sLock by getInstance and cleared by destroy.
   */
  private static TAMFilterVO INSTANCE;
  private static final Object sLock = new Object();
  private ArrayList<BaseFilter> filters = new ArrayList<>();

  private BaseFilter statusFilter;
  private BaseFilter periodFilter;

  /**
   * Field initializers run before the constructor body, so this context is already set when the
   * constructor reads string resources.
   */
  private Context context = IOApp.getLocalizedContext();

  @Override
  public void refresh() {
    for ( BaseFilter filter : filters ) {
      filter.clearSelection();
    }
  }

  @Override
  public ArrayList<BaseFilter> getFilters() { return filters; }

  @Override
  public void refresh(int id) {
    // Clears only the first filter with the given id; if no filter matches, nothing changes.
    for ( BaseFilter filter : filters ) {
      if ( filter.getFilterId() == id ) {
        filter.clearSelection();
        break;
      }
    }
  }

  private TAMFilterVO() {
      // The date is taken once, when the instance is built, so the one-year range stays fixed
      // until destroy and the next getInstance.
      DateTime today = ServerTimeSync.getNow();

      ArrayList<DateRangeItem> timePeriods = new ArrayList<>();

      // minusDays(364) through today covers 365 days counting both ends.
      DateRangeItem yearPeriod = new DateRangeItem(context.getString(R.string.period_one_year), today.minusDays(364), today);
      timePeriods.add(yearPeriod);

      // Custom period with an empty label and no bounds; its dates are not set here.
      DateRangeItem customPeriod = new DateRangeItem("", null, null);
      timePeriods.add(customPeriod);

      // Id 0 marks the date filter; getDateSummary and isDateFilterd look for this id.
      filters.add(new DateRangeFilter(0, context.getString(R.string.period_one_year), timePeriods));

      filters.add(new TamStateFilter(context));
  }

  public static TAMFilterVO getInstance(Context context) {
    synchronized (sLock){
      if (INSTANCE == null) {
        INSTANCE = new TAMFilterVO();
      }
      return INSTANCE;
    }
  }

  public void destroy(){
    // The next getInstance builds new filters and a new date range, so all selections are lost.
    INSTANCE = null;
  }

  public String getDateSummary() {
      for(BaseFilter filter : filters){
          if(filter.isActive() && filter.getFilterId() == 0) return filter.getLabel();
      }
      // Used when the date filter is inactive, so the summary shows the default one-year label.
      return context.getString(R.string.period_one_year);
  }

  @Override
  public List<FilterSummary> getFilteredSummary() {
    List<FilterSummary> filterSummaries = new ArrayList<>();
    for(BaseFilter filter : filters) {
      if( filter.isActive() ) {
        filterSummaries.add( new FilterSummary(filter.getLabel(), filter.getFilterId()) );
      }
    }
    return filterSummaries;
  }

  @Override
  public HashMap<String, String> getParams() {
    HashMap<String, String> paramMap = new HashMap<>();
    for ( BaseFilter filter : filters ) {
      if ( filter.isActive() ) {
        // Filters are merged in list order, so if two active filters use the same key, the later
        // filter's value is kept.
        paramMap.putAll(filter.toQueryMap());
      }
    }
    return paramMap;
  }

    public boolean isDateFilterd() {
        for(BaseFilter filter : filters){
            if(filter.isActive() && filter.getFilterId() == 0) return true;
        }
        return false;
    }

  @Override
  public boolean isFiltered() {
    // True as soon as one filter is active; an empty or fully cleared list gives false.
    for ( BaseFilter filter : filters ) {
      if ( filter.isActive() ) {
        return true;
      }
    }
    return false;
  }
}
