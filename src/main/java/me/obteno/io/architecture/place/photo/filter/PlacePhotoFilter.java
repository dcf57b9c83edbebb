package me.obteno.io.architecture.place.photo.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;

/**
 * The shared search of the workplace photo screens: the photo list and the photo pager read the
 * same search type and text when they load photos.
 */
public class PlacePhotoFilter implements FilterGroup, FilterSummarySource, Serializable {

    private static PlacePhotoFilter INSTANCE;

    private static final Object sLock = new Object();

    private final ArrayList<BaseFilter> filters = new ArrayList<>();

    /** The search type picked in the toolbar; -1 when no search is set. */
    private int searchType = -1;

    private String search;

    private PlacePhotoFilter() {
    }

    public static PlacePhotoFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new PlacePhotoFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Drops the shared instance; the next getInstance starts with no search.
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    /**
     * The active filters' parameters, then the search: SEARCH_TYPE when a type is picked and
     * SEARCH_NAME when the text is not empty.
     */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                params.putAll(filter.toQueryMap());
            }
        }
        if (searchType >= 0) {
            params.put("SEARCH_TYPE", String.valueOf(searchType));
        }
        if (!TextUtils.isEmpty(search)) {
            params.put("SEARCH_NAME", search);
        }
        return params;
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

    @Override
    public void refresh() {
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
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

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
