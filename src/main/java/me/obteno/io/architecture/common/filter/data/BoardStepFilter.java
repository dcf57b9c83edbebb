/*
 * Multi-select filter on board steps that sends the ids of checked options as one comma-joined
 * boardStepList value. Its options are either handed to the constructor or, when none are given,
 * left to a fetching use case. Its search request carries a frgId taken from whichever of two
 * shared board filter instances has one.
 */
package me.obteno.io.architecture.common.filter.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.injection.UseCaseProvider;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.board.home.BoardFilter;
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

public final class BoardStepFilter extends BaseFilter {

    /**
     * A null or empty list leaves items null and sets the board step use case instead; a non-empty
     * list becomes the options and no use case is set.
     */
    public BoardStepFilter(List<FilterOption> boardStepList) {
        super(22, 3);
        if (boardStepList == null || boardStepList.isEmpty()) {
            setUseCase(UseCaseProvider.createGetBoardStepFilter(IOApp.getLocalizedContext()));
        } else {
            assignItems(boardStepList);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_board_step;
    }

    @Override
    public int getHintRes() {
        return R.string.hint_status;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap queryMap = new HashMap();
        StringBuilder stringBuilder = new StringBuilder();
        List<FilterOption> items = getItems();

        if (items == null || !isActive()) {
            return queryMap;
        }

        for (FilterOption item : items) {
            if (item.isChecked()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }

                // Checked ids 3 and 7 give "3,7"; with nothing checked the key is left out rather
                // than sent empty.
                stringBuilder.append(item.getId());
            }
        }

        if (stringBuilder.length() > 0) {
            queryMap.put("boardStepList", stringBuilder.toString());
        }

        return queryMap;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        C2ECategoryUseCases.C2ECategoryRequest searchParams = new C2ECategoryUseCases.C2ECategoryRequest();
        // BoardFilter's shared frgId wins unless it is null or empty, in which case
        // BoardWorkplaceFilter's is used as is.
        String frgId = !TextUtils.isEmpty(BoardFilter.Companion.getInstance().getFrgId())
                ? BoardFilter.Companion.getInstance().getFrgId() : BoardWorkplaceFilter.Companion.getInstance().getFrgId();
        searchParams.setKey("FRG_ID");
        searchParams.setValue(frgId);
        return searchParams;
    }
}
