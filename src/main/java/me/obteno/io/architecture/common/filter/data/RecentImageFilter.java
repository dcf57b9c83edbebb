/*
 * Two-option choice built from localized strings, where only the second option produces an
 * IS_RECENT_IMG query value.
 */
package me.obteno.io.architecture.common.filter.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class RecentImageFilter extends BaseFilter {

    public RecentImageFilter(Context context) {
        // The first option's label is also passed to the base constructor as the title.
        super(12, 4, 0, context.getString(R.string.recentImageAll));
        List list = new ArrayList();
        // The first option has id "0" and the second has id "1". Their order matters because
        // toQueryMap skips index 0.
        list.add(new OptionItem(context.getString(R.string.recentImageAll), "0"));
        list.add(new OptionItem(context.getString(R.string.recentImageOnly), "1"));
        this.assignItems(list);
    }

    @Override
    public int getTitleRes() {
        return R.string.recentImageFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (this.getItems() != null) {
            if (this.isActive()) {
                int idx = this.getSelectedIndex();
                // Because idx must be above 0, choosing the first option sends no key at all,
                // while choosing the second sends IS_RECENT_IMG with "1".
                if (idx > 0 && this.getItems().size() > idx) {
                    FilterOption option = (FilterOption) this.getItems().get(idx);
                    if (option.getId() != null) {
                        map.put("IS_RECENT_IMG", option.getId());
                    }
                }
            }
        }

        return map;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        return new C2ECategoryUseCases.C2ECategoryRequest();
    }

    @Override
    public int getHintRes() {
        return R.string.recentImageFilterHint;
    }
}
