/*
 * Multi-select category filter built only from a given list, with no use case to fetch options. It
 * sends checked option ids as a comma-joined CATEGORY_LIST value, the same key CategoryFilter
 * uses, but under a different filter id.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public class CategoryListFilter extends BaseFilter {

    /**
     * A null list leaves the filter with no options and nothing to load them.
     */
    public CategoryListFilter(List<FilterOption> categoryList) {
        super(15, 3);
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

        // Inactive or optionless filters send nothing.
        if (items == null || !isActive()) {
            return queryMap;
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (FilterOption item : items) {
            if (item.isChecked()) {
                // Ids are joined with commas: checked ids 2 and 5 give "2,5".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // No checked option means no CATEGORY_LIST key at all.
        if (!TextUtils.isEmpty(stringBuilder)) {
            queryMap.put("CATEGORY_LIST", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // The request is returned with nothing set.
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();

        return searchParams;
    }

}
