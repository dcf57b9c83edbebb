/*
 * Loads category options. executeUseCase passes the request's toParams() map to
 * CommonRepository.getC2ECategoryList. On success it turns each returned NoticeData into an
 * OptionItem and sends them in a C2ECategoryResponse; on failure it reports an error with an empty
 * message.
 */
package me.obteno.io.architecture.data.c2e.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.usecase.C2ECategoryRequest;
import app.usecase.C2ECategoryResponse;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.filter.data.OptionItem;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.NoticeData;

public class GetC2ECategoryList extends UseCase<C2ECategoryRequest, C2ECategoryResponse> {

    private final CommonRepository repository;
    private Context context;

    public GetC2ECategoryList(@NonNull CommonRepository repository, Context context) {
        // A null repository throws NullPointerException at construction, with a message naming
        // usersRepository.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryRequest values) {

        repository.getC2ECategoryList(values.toParams(), new CommonDataSource.LoadC2ECategoryListCallback() {
            @Override
            public void onFailure() {
                // The callback's onFailure has no message, so an empty string is passed on.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List<NoticeData> notices) {

                List<OptionItem> categories = new ArrayList<>();
                // The order of notices is kept, and each becomes an OptionItem of (CATEGORY_NAME,
                // CATEGORY_ID); for example, two notices give two options in the same order. An
                // empty list yields a response with no categories.
                for (NoticeData item : notices) {
                    categories.add(new OptionItem(item.CATEGORY_NAME, item.CATEGORY_ID));
                }
                C2ECategoryResponse responseValue = new C2ECategoryResponse(categories);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }
}
