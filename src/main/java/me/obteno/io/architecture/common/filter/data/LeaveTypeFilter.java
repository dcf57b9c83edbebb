/*
 * Registers a leave-type use case with the base filter and sends the ids of checked options as one
 * comma-separated LEAVE_TYPE_LIST value. Nothing is sent while items are null, while the filter is
 * inactive or when no option is checked.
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

public class LeaveTypeFilter extends BaseFilter {

    public LeaveTypeFilter() {
        super(15, 3);
        // The use case is built with the app's localized context.
        this.setUseCase(UseCaseProvider.createGetLeaveTypes(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.leaveTypeFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (this.getItems() != null) {
            if (this.isActive()) {
                StringBuilder sb = new StringBuilder();
                Iterator iterator = this.getItems().iterator();

                while (iterator.hasNext()) {
                    FilterOption option = (FilterOption) iterator.next();
                    if (option.isChecked()) {
                        // TextUtils.isEmpty accepts the builder as a CharSequence, so a comma is
                        // added only once an id is already present.
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }

                        sb.append(option.getId());
                    }
                }

                // An empty builder means no option was checked, so the key is omitted instead of
                // sent blank.
                if (!TextUtils.isEmpty(sb)) {
                    map.put("LEAVE_TYPE_LIST", sb.toString());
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
        return R.string.leaveTypeFilterHint;
    }
}
