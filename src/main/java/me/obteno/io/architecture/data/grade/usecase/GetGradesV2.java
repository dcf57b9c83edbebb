/*
 * Loads the grade list from the common repository and normalizes it before passing it on. In
 * executeUseCase the repository reports back through an anonymous callback. On load, every grade
 * whose USER_GRADE_ID is blank or "0" is rewritten in place with ID "0" and the localized default
 * grade name, and then the whole list goes to onSuccess. A repository failure goes to onError.
 */
package me.obteno.io.architecture.data.grade.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.GradeData;
import me.obteno.io.cps.R;

public class GetGradesV2 extends UseCase<GetGradesV2.RequestValues, GetGradesV2.ResponseValue> {

    private final CommonRepository repository;

    public GetGradesV2(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(GetGradesV2.RequestValues requestValues) {
        repository.getGrades(requestValues.toParams(), new CommonDataSource.LoadGradesCallback() {
            @Override
            public void onLoaded(List<GradeData> grades) {
                // Edits the GradeData objects in the repository's own list, and that same list is
                // passed to the response, so the caller receives the edited objects.
                for (GradeData gradeData: grades) {
                    // A blank ID is folded into "0" so that both forms reach the caller as one
                    // default grade; for example, ID "" becomes "0" with the default name, while
                    // "5" is left untouched.
                    if (gradeData.USER_GRADE_ID.equals("") || gradeData.USER_GRADE_ID.equals("0")) {
                        gradeData.USER_GRADE_ID = "0";
                        gradeData.USER_GRADE_NAME = IOApp.getLocalizedContext().getString(R.string.default_grade_name);
                    }
                }
                // last is fixed to true and totalCount is the list size; note that the constructor
                // takes last before totalCount.
                ResponseValue responseValue = new ResponseValue(grades, true, grades.size());
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public RequestValues() {
        }

        public HashMap toParams() {
            // Returns a new empty map, so the grade request is sent with no parameters.
            HashMap params = new HashMap();
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<GradeData> grades;
        private final int totalCount;
        private final boolean last;

        public ResponseValue(List<GradeData> grades, boolean last, int totalCount) {
            this.grades = grades;
            this.last = last;
            this.totalCount = totalCount;
        }

        public List<GradeData> getGrades() {
            return grades;
        }
    }
}
