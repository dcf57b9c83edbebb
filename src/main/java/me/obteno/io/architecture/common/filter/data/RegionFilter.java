/*
 * Region filter in mode 3 whose options are fetched through the regions use case. It sends the ids
 * of checked options as a comma-joined REGION_LIST value and builds an empty search request.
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

public class RegionFilter extends BaseFilter {

    public RegionFilter() {
        // Items stay null until the fetched options are supplied.
        super(6, 3);
        setUseCase(UseCaseProvider.createGetRegions(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_region;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_region;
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
                // Each id after the first is preceded by a comma: checked ids 1 and 8 give "1,8".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // Skipped when nothing is checked, so no empty value is sent.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("REGION_LIST", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // Returned with nothing set.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
