/*
 * Group filter built from a supplied group list, keeping only groups whose getIsManaged value
 * passes AppUtils.isOne; no use case is set. toQueryMap uses singleSelect to choose between one
 * GROUP_ID and a comma-separated GROUP_LIST of checked ids. Its search request adds no parameters.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import me.obteno.io.net.data.GroupData;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public class ManagedOnlyFilter extends BaseFilter {

    public boolean singleSelect = false;
    public boolean defaultChecked = true;

    public ManagedOnlyFilter(List data) {
        super(1, 1);
        // The raw list is treated as GroupData, so every element must be a GroupData or the filter
        // lambda throws ClassCastException. Collecting into a new list leaves the caller's list
        // unchanged.
        this.assignItems((List) ((List<GroupData>) data).stream().filter((group) -> {
            return AppUtils.isOne(group.getIsManaged());
        }).collect(Collectors.toList()));
    }

    @Override
    public int getTitleRes() {
        return R.string.groupFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (this.getItems() != null) {
            if (this.singleSelect) {
                int idx = this.getSelectedIndex();
                // Because the test is idx > 0, index 0 is never sent, and this branch ignores
                // isActive.
                if (idx > 0 && this.getItems().size() > idx) {
                    FilterOption option = (FilterOption) this.getItems().get(idx);
                    // Empty ids are skipped rather than sent.
                    if (!TextUtils.isEmpty(option.getId())) {
                        map.put("GROUP_ID", option.getId());
                    }
                }
            } else {
                if (this.isActive()) {
                    StringBuilder sb = new StringBuilder();
                    Iterator iterator = this.getItems().iterator();

                    while (iterator.hasNext()) {
                        FilterOption option = (FilterOption) iterator.next();
                        if (option.isChecked()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }

                            sb.append(option.getId());
                        }
                    }

                    // If no option is checked, no GROUP_LIST key is added.
                    if (!TextUtils.isEmpty(sb)) {
                        map.put("GROUP_LIST", sb.toString());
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
        return R.string.groupFilterHint;
    }
}
