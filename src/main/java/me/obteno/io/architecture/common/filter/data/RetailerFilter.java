/*
 * Retailer filter in mode 2 whose options come from the new channels use case. It sends
 * RETAILER_LIST with the comma-joined ids of checked options, counting only options that are
 * RetailerDataTree instances. Its search request is left blank.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.injection.UseCaseProvider;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.net.data.RetailerDataTree;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class RetailerFilter extends BaseFilter {

    public RetailerFilter() {
        // Items stay null until the fetched options are supplied.
        super(3, 2);
        setUseCase(UseCaseProvider.createGetNewChannels(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_retailer;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_retailer;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        List<FilterOption> items = getItems();

        // Returns the empty map while options are missing or the filter is inactive.
        if (items == null || !isActive()) {
            return queryMap;
        }

        StringBuilder stringBuilder = new StringBuilder();

        FilterOption item;

        for (int i = 0, count = items.size(); i < count; i++) {
            item = items.get(i);
            // Checked options of any other FilterOption type are skipped, so checked tree ids 5
            // and 9 plus a checked plain OptionItem give "5,9".
            if (!item.isChecked() || !(item instanceof RetailerDataTree)) {
                continue;
            }

            // A comma is added only once an id is already there.
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(item.getId());
        }

        // No matching checked option leaves the key out.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("RETAILER_LIST", stringBuilder.toString());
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
