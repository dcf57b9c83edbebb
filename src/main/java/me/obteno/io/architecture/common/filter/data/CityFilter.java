/*
 * City filter whose options are fetched through the cities use case and which sends checked option
 * ids as a comma-joined CITY_LIST value. Mode 7 is neither single-select nor one of the whole-list
 * modes in BaseFilter, so the selection is read from each option's checked flag.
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

public class CityFilter extends BaseFilter {

    public CityFilter() {
        // Items stay null until the use case's result is supplied.
        super(8, 7);
        setUseCase(UseCaseProvider.createGetCities(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_city;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_city;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        List<FilterOption> items = getItems();

        // Returns the empty map while no options are loaded or the filter is inactive.
        if (items == null || !isActive()) {
            return queryMap;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (FilterOption item : items) {
            if (item.isChecked()) {
                // Checked ids 4 and 6 give "4,6".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // The key appears only if something is checked.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("CITY_LIST", stringBuilder.toString());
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
