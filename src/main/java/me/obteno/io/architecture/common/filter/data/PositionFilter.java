/*
 * Position filter that registers a position use case and sends the ids of checked options as one
 * comma-separated POSITION_LIST value. Nothing is sent when items are null, when the filter is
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

public class PositionFilter extends BaseFilter {

    public PositionFilter() {
        super(2, 3);
        // The use case is built with the app's localized context.
        this.setUseCase(UseCaseProvider.createGetPositions(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.positionFilter;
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
                    // Ids follow list order, with a comma before every id but the first.
                    if (option.isChecked()) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append(",");
                        }

                        sb.append(option.getId());
                    }
                }

                // An empty builder means nothing was checked, so the key is not added.
                if (!TextUtils.isEmpty(sb)) {
                    map.put("POSITION_LIST", sb.toString());
                }
            }
        }

        return map;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        // A plain request with no extra parameters.
        return new C2ECategoryUseCases.C2ECategoryRequest();
    }

    @Override
    public int getHintRes() {
        return R.string.positionFilterHint;
    }
}
