/*
 * Loads job positions from the common repository and returns that same list through the use-case
 * callback, after relabeling any entry whose id is empty. The Context is held only to read that
 * localized label.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.PositionData;
import me.obteno.io.cps.R;

//获取岗位数据
public class GetPositions extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    private Context context;

    public GetPositions(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getPositions(requestValues.toParams(), new CommonDataSource.LoadPositionsCallback() {
            @Override
            public void onLoaded(List positionList) {
                // The list is changed in place. Each position whose POSITION_ID equals "" gets id
                // "0" and the localized no-position name. Example: ids "12", "" become "12", "0".
                for (PositionData positionData : (List<PositionData>) positionList) {
                    if (positionData.POSITION_ID.equals("")) {
                        positionData.POSITION_ID = "0";
                        positionData.POSITION_NAME = context.getString(R.string.noPositionLabel);
                    }
                }
                // The response wraps the repository's own list object, including the edits above,
                // not a copy.
                C2ECategoryUseCases.ListResponseValues responseValue = new C2ECategoryUseCases.ListResponseValues(positionList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
