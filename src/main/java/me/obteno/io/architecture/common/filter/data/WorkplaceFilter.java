/*
 * Workplace filter in mode 8, where BaseFilter keeps and clears the whole items list as the
 * selection. Its options are fetched through the filter workplaces use case. It sends checked
 * option ids as WORKPLACE_LIST and keys its search request WORKPLACE_NAME.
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

public class WorkplaceFilter extends BaseFilter {

    public WorkplaceFilter() {
        // Mode 8 makes takeSnapshot keep every item and clearSelection empty the list.
        super(14, 8);
        setUseCase(UseCaseProvider.createGetFilterWorkplaces(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_workplace;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_workplace;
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

        // Even in mode 8 only checked options are sent, so an item in the list that is not checked
        // adds no id.
        for (FilterOption item : items) {
            if (item.isChecked()) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // No checked option leaves the key out.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("WORKPLACE_LIST", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();
        // Only the key is set; no value is set here.
        searchParams.setKey("WORKPLACE_NAME");

        return searchParams;
    }

}
