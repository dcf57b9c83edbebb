/*
 * State filter in mode 7 whose options are fetched through the states use case. Each option's
 * checked flag marks the selection, and the ids of checked options are sent as a comma-joined
 * STATE_LIST value.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.injection.UseCaseProvider;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class StateFilter extends BaseFilter {

    public StateFilter() {
        // Items stay null until the fetched options are supplied.
        super(10, 7);
        setUseCase(UseCaseProvider.createGetStates(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_state;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_state;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        List<FilterOption> items = getItems();

        // Missing options or an inactive filter give an empty map.
        if (items == null || !isActive()) {
            return queryMap;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (FilterOption item : items) {
            if (item.isChecked()) {
                // Checked ids 2 and 3 give "2,3".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // The key is added only when at least one option is checked.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("STATE_LIST", stringBuilder.toString());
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
