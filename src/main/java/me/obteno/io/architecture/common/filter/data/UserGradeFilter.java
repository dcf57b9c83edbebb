/*
 * Grade filter that registers a grade use case and sends the ids of checked options as one
 * comma-separated USER_GRADE_LIST value. Nothing is sent when the filter is inactive or when no
 * option is checked.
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

public class UserGradeFilter extends BaseFilter {
    public UserGradeFilter() {
        super(9, 6);
        this.setUseCase(UseCaseProvider.createGetGrades(IOApp.getLocalizedContext()));
    }

    @Override
    public int getTitleRes() {
        return R.string.gradeFilter;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        // Items are iterated without a null check, so they must be present whenever the filter is
        // active.
        if (this.isActive()) {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = this.getItems().iterator();

            while (iterator.hasNext()) {
                FilterOption option = (FilterOption) iterator.next();
                // A comma goes before each checked id except the first.
                if (option.isChecked()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                    }
                    sb.append(option.getId());
                }
            }

            // The key is omitted when no option was checked.
            if (!TextUtils.isEmpty(sb)) {
                map.put("USER_GRADE_LIST", sb.toString());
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
        return R.string.gradeFilterHint;
    }
}
