/*
 * Single-select filter with fixed options all, yes and no, where index 0 is the default. Choosing
 * yes or no sends its id under REPEAT, and choosing all sends nothing.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class RepeatFilter extends BaseFilter {

    public RepeatFilter() {
        // Starts on index 0 with the all label, so the filter is inactive until another option is
        // chosen.
        super(18, 4, 0,  IOApp.getLocalizedContext().getString(R.string.option_all));

        List<FilterOption> items = new ArrayList<>();
        // A null id means the all option is never sent.
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.option_all), null));
        // Yes sends "1" and no sends "0".
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.repeat_yes), "1"));
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.repeat_no), "0"));
        assignItems(items);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_repeat;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_repeat;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        if (getItems() == null || !isActive()) {
            return queryMap;
        }

        int selectedIndex = getSelectedIndex();
        // Only index 1 or 2 passes; 0 is the default and anything at or past 3 is out of range.
        if (selectedIndex <= 0 || getItems().size() <= selectedIndex) {
            return queryMap;
        }

        FilterOption item = (FilterOption) getItems().get(selectedIndex);
        // Skips options whose id is null.
        if (item.getId() != null) {
            queryMap.put("REPEAT", item.getId());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // No key or value is set.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
