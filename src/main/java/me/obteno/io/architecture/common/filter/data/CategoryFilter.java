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

public class CategoryFilter extends BaseFilter {

    /**
     * Items stay null here until options are supplied later.
     */
    public CategoryFilter() {
        super(19, 3);
        setUseCase(UseCaseProvider.createGetTodoCategoryFilter(IOApp.getLocalizedContext()));
    }

    /**
     * Uses the given list as it is, with no use case; a null list means no options.
     */
    public CategoryFilter(List<FilterOption> categoryList) {
        super(19, 3);
        assignItems(categoryList);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_category;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_category;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();

        List<FilterOption> items = getItems();

        // Nothing is sent while options are missing or the filter is inactive.
        if (items == null || !isActive()) {
            return queryMap;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (FilterOption item : items) {
            if (item.isChecked()) {
                // A comma goes before every id but the first, so checked ids A and B give "A,B".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // The key is added only when at least one option is checked.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("CATEGORY_LIST", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // No key or value is set on the request.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
