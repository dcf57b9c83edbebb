/*
 * Single-select filter with three fixed options, all, incomplete and complete, labelled from
 * IOApp's localized context. Index 0 is the default and sends nothing. Choosing incomplete or
 * complete sends its id under WORK_STATUS.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.data.G;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class WorkStatusFilter extends BaseFilter {

    public WorkStatusFilter() {
        // defaultIndex 0 starts the filter on the all option with the same label, inactive.
        super(16, 4, 0,  IOApp.getLocalizedContext().getString(R.string.option_all));

        List<FilterOption> items = new ArrayList<>();
        // Unlike ConfirmStatusFilter, the all option has id "0", but the index check below keeps
        // it from being sent.
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.option_all), "0"));
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.work_incomplete), G.TODO.COMPLETION_TYPE.INCOMPLETE.name()));
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.work_complete), G.TODO.COMPLETION_TYPE.COMPLETE.name()));
        assignItems(items);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_work_status;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_work_status;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        if (getItems() == null || !isActive()) {
            return queryMap;
        }

        int selectedIndex = getSelectedIndex();
        // Index 0 and out-of-range values are ignored: selectedIndex 1 sends the incomplete id,
        // and 3 sends nothing.
        if (selectedIndex <= 0 || getItems().size() <= selectedIndex) {
            return queryMap;
        }

        FilterOption item = (FilterOption) getItems().get(selectedIndex);
        // Skips options whose id is null.
        if (item.getId() != null) {
            queryMap.put("WORK_STATUS", item.getId());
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
