/*
 * Writer filter in mode 9, which BaseFilter treats like mode 8: the whole list is kept on snapshot
 * and emptied on clear. Its options come from the filter users use case. It sends the ids of
 * checked options as WRITER_LIST and keys its search request SEARCH_NAME.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.HashMap;
import java.util.List;

import app.injection.UseCaseProvider;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public final class WriterFilter extends BaseFilter {

    public WriterFilter() {
        // Items stay null until the fetched users are supplied.
        super(21, 9);
        setUseCase(UseCaseProvider.createGetFilterUsers(IOApp.getLocalizedContext()));
    }


    @Override
    public int getTitleRes() {
        return R.string.title_writer;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_writer;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        List<FilterOption> items = getItems();

        // Inactive or optionless filters send nothing.
        if (items == null || !isActive()) {
            return queryMap;
        }

        for (FilterOption item : items) {
            if (item.isChecked()) {
                // Checked ids 10 and 12 give "10,12".
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(item.getId());
            }
        }

        // No checked option leaves the key out.
        if (stringBuilder.length() > 0) {
            queryMap.put("WRITER_LIST", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();
        // Only the key is set; no value is set here.
        searchParams.setKey("SEARCH_NAME");

        return searchParams;
    }
}
