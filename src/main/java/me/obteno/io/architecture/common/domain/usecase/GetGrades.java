/*
 * Loads grades from the common repository, fills in a default for grades without a real id, and
 * returns the same list in a list response. A load failure becomes an error with an empty message.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.GradeData;
import me.obteno.io.cps.R;

/**
 * Get grades
 */
public class GetGrades extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    /**
     * Used only to read the default grade name from string resources.
     */
    private Context context;

    public GetGrades(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getGrades(requestValues.toParamMap(), new CommonDataSource.LoadGradesCallback() {
            @Override
            public void onLoaded(List workspaces) {
                for (Object item : workspaces) {
                    GradeData grade = (GradeData) item;
                    // A grade whose USER_GRADE_ID is null, empty or "0" is normalized to id "0"
                    // and given the default grade name. Any other grade is left untouched.
                    if (TextUtils.isEmpty(grade.USER_GRADE_ID) || grade.USER_GRADE_ID.equals("0")) {
                        grade.USER_GRADE_ID = "0";
                        grade.USER_GRADE_NAME = getContext(GetGrades.this).getString(R.string.defaultGradeName);
                    }
                }
                // The repository's list is passed on with its elements changed in place, not
                // copied.
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(workspaces);
                getUseCaseCallback().onSuccess(responseValues);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static Context getContext(GetGrades grades) {
        return grades.context;
    }
}
