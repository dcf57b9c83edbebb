/*
 * Single-select filter with two fixed options, all and recent files only, labelled from the given
 * Context. Index 0 is the default and sends nothing. Choosing the second option sends
 * IS_RECENT_FILE with its id.
 */
package me.obteno.io.architecture.common.filter.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class RecentFileFilter extends BaseFilter {

    public RecentFileFilter(Context context) {
        // Labels come from the passed Context rather than IOApp's localized context.
        super(13, 4, 0,  context.getString(R.string.option_all));

        List<FilterOption> items = new ArrayList<>();
        // The all option has id "0", but the index check below drops it before its id is read.
        items.add(new OptionItem(context.getString(R.string.option_all), "0"));
        items.add(new OptionItem(context.getString(R.string.recent_file_only), "1"));
        assignItems(items);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_recent_file;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_recent_file;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        // An inactive filter sends nothing.
        if (getItems() == null || !isActive()) {
            return queryMap;
        }

        int selectedIndex = getSelectedIndex();
        // With two options only index 1 passes: 0 is the default and 2 or more is past the end.
        if (selectedIndex <= 0 || getItems().size() <= selectedIndex) {
            return queryMap;
        }

        FilterOption item = (FilterOption) getItems().get(selectedIndex);
        if (item.getId() != null) {
            // For the second option this sends "1".
            queryMap.put("IS_RECENT_FILE", item.getId());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // Nothing is set on this request.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
