/*
 * Single-select filter with four fixed options, all and three states, labelled from the given
 * Context. Index 0 is the default. Another choice sends its id under TAM_STATE, where one option's
 * id already lists two values.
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

public class TamStateFilter extends BaseFilter {

    public TamStateFilter(Context context) {
        // Starts on index 0 with the all label, so it begins inactive.
        super(7, 4, 0, context.getString(R.string.tam_state_all));

        List<FilterOption> items = new ArrayList<>();
        items.add(new OptionItem(context.getString(R.string.tam_state_all), null));
        items.add(new OptionItem(context.getString(R.string.tam_state_0), "0"));
        items.add(new OptionItem(context.getString(R.string.tam_state_1), "1"));
        // This id already holds two values joined by a comma, so TAM_STATE can carry "2,3" as one
        // string.
        items.add(new OptionItem(context.getString(R.string.tam_state_2_3), "2,3"));
        assignItems(items);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_tam_state;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_status;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        // Only a missing list stops it here; active is not checked, so the selected index alone
        // decides.
        if (getItems() == null) {
            return queryMap;
        }

        int selectedIndex = getSelectedIndex();

        // Indexes 1 to 3 pass: selectedIndex 3 sends "2,3", while 0 or 4 sends nothing.
        if (selectedIndex <= 0 || getItems().size() <= selectedIndex) {
            return queryMap;
        }

        FilterOption item = (FilterOption) getItems().get(selectedIndex);
        // Skips options whose id is null.
        if (item.getId() != null) {
            queryMap.put("TAM_STATE", item.getId());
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
