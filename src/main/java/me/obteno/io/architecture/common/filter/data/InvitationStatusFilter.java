/*
 * Multi-choice filter over three fixed invitation statuses that joins the checked ones into one
 * comma-separated query value. The options are built once in the constructor and no use case is
 * set. Its search request carries no extra parameters.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.obteno.io.shared.invite.InvitationStatus;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class InvitationStatusFilter extends BaseFilter {
    public InvitationStatusFilter() {
        super(23, 3);
        // The option order here sets the order of ids in the query value.
        this.assignItems(kotlin.collections.CollectionsKt.listOf(new InvitationStatusFilterItem[]{new InvitationStatusFilterItem(InvitationStatus.NOT_SENT), new InvitationStatusFilterItem(InvitationStatus.WAITING_FOR_JOINED), new InvitationStatusFilterItem(InvitationStatus.SENDING_FAILED)}));
    }

    @Override
    public int getTitleRes() {
        return R.string.invitationStatusFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap();
        StringBuilder builder = new StringBuilder();
        List items = this.getItems();
        if (items != null && this.isActive()) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                FilterOption option = (FilterOption) iterator.next();
                if (option.isChecked()) {
                    // A comma goes before every id but the first, so checking the first and third
                    // options yields their two ids joined by one comma.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }

                    builder.append(option.getId());
                }
            }

            // When the filter is inactive or nothing is checked, the key is left out rather than
            // sent empty.
            if (builder.length() > 0) {
                map.put("invitationStatusList", builder.toString());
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
        return R.string.invitationStatusFilterHint;
    }
}
