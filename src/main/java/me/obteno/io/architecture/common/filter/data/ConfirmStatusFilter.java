/*
 * Single-select filter with three fixed options: all, incomplete and complete. Index 0 is the
 * default and sends nothing. Choosing either of the other two sends its id under CONFIRM_STATUS.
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

public class ConfirmStatusFilter extends BaseFilter {

    public ConfirmStatusFilter() {
        // defaultIndex 0 starts the filter on the all option with the same label, inactive.
        super(17, 4, 0,  IOApp.getLocalizedContext().getString(R.string.option_all));

        List<FilterOption> items = new ArrayList<>();
        // The all option's id is null, so it could never be sent even if the index check allowed
        // it.
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.option_all), null));
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.confirm_incomplete), G.TODO.COMPLETION_TYPE.INCOMPLETE.name()));
        items.add(new OptionItem(IOApp.getLocalizedContext().getString(R.string.confirm_complete), G.TODO.COMPLETION_TYPE.COMPLETE.name()));
        assignItems(items);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_confirm_status;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_confirm_status;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        if (getItems() == null || !isActive()) {
            return queryMap;
        }

        int selectedIndex = getSelectedIndex();
        // Index 0 and anything outside the list are ignored, so selectedIndex 2 sends the complete
        // option's id while 0, -1 or 3 send nothing.
        if (selectedIndex <= 0 || getItems().size() <= selectedIndex) {
            return queryMap;
        }

        FilterOption item = (FilterOption) getItems().get(selectedIndex);
        // Guards against options whose id is null.
        if (item.getId() != null) {
            queryMap.put("CONFIRM_STATUS", item.getId());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // The request carries no key or value.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
