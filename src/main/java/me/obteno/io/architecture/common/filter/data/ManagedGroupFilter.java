/*
 * Group filter that registers a group-tree use case. Depending on singleSelect, it turns the
 * chosen groups into either a single GROUP_ID or a comma-separated GROUP_LIST. Its search request
 * is a ManagedParams that adds IS_MANAGED from managedFlag.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.injection.UseCaseProvider;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class ManagedGroupFilter extends BaseFilter {


    /**
     * Chooses the query shape in toQueryMap: true sends the selected index's id, false sends all
     * checked ids.
     */
    public boolean singleSelect = false;
    /**
     * Sent as IS_MANAGED by ManagedParams; defaults to the string "1".
     */
    public String managedFlag = "1";

    public ManagedGroupFilter() {
        super(1, 1);
        setUseCase(UseCaseProvider.createGetGroupTrees(IOApp.getLocalizedContext()));
    }

    /**
     * Static accessor that the inner ManagedParams uses to read the outer filter's flag.
     */
    public static String getManagedFlag(ManagedGroupFilter filter) {
        return filter.managedFlag;
    }

    @Override
    public int getTitleRes() {
        return R.string.groupFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (getItems() != null) {
            if (singleSelect) {
                int idx = getSelectedIndex();
                // Because the test is idx > 0, index 0 is never sent. Single-select mode also
                // skips the isActive check, so a selection at index 1 or above is sent even when
                // the filter is inactive.
                if (idx > 0 && getItems().size() > idx) {
                    FilterOption option = (FilterOption) getItems().get(idx);
                    // An option with an empty id adds no GROUP_ID.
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
                        // Checked ids are joined with commas; with none checked, GROUP_LIST is
                        // omitted.
                        if (option.isChecked()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }

                            sb.append(option.getId());
                        }
                    }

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
        return new ManagedGroupFilter.ManagedParams();
    }

    @Override
    public int getHintRes() {
        return R.string.groupFilterHint;
    }

    /**
     * Inner class so that toParams reads this filter's current managedFlag at request time, not
     * when the params object was made.
     */
    public class ManagedParams extends C2ECategoryUseCases.C2ECategoryRequest {

        public ManagedParams() {
        }

        @Override
        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("IS_MANAGED", ManagedGroupFilter.getManagedFlag(ManagedGroupFilter.this));
            return map;
        }
    }
}
