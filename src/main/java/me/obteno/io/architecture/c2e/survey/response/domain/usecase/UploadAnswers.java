/*
 * Uploads a survey's answers. The request constructor turns each image answer's local file paths
 * into multipart parts and rewrites that answer's file list to the part names. executeUseCase then
 * sends the answers as a JSON body, plus those parts, through the repository. Because the rewrite
 * happens in the constructor and changes the given SurveyAnswer, the JSON built later names the
 * uploaded parts rather than device paths. Success and error from the repository go straight to
 * the use case callback, with the error message kept.
 */
package me.obteno.io.architecture.c2e.survey.response.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.SurveyAnswer;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;

public class UploadAnswers extends UseCase<UploadAnswers.UploadAnswersRequest, UploadAnswers.UploadAnswersResponse> {

    private final DaggerC2ERepository repository;

    @Inject
    public UploadAnswers(@NonNull DaggerC2ERepository c2ERepository) {
        this.repository = Preconditions.checkNotNull(c2ERepository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(UploadAnswersRequest requestValues) {
        // toRequestBody serialises the answer after the constructor's rewrite, so the JSON and the
        // parts agree on image names.
        repository.uploadAnswers(requestValues.toRequestBody(), requestValues.getImageParts(), new DaggerC2EDataSource.UploadAnswersCallback() {
            @Override
            public void onError(String errorMessage) {
                getUseCaseCallback().onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                UploadAnswersResponse response = new UploadAnswersResponse();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class UploadAnswersRequest implements UseCase.RequestValues {
        public final SurveyAnswer answer;
        public List imageParts = new ArrayList<>();

        public UploadAnswersRequest(final SurveyAnswer answerList) {
            this.answer = answerList;

            for (SurveyAnswer.Answer answerItem : answer.SURVEY_LIST) {
                // Image questions: attach each existing file as a multipart part and keep only the part names
                if (answerItem.QUESTION_TYPE.equals("4")) {
                    ArrayList<String> files = new ArrayList<>();
                    int count = 0;
                    for (String f : answerItem.FILE_LIST) {
                        // Names are the survey id plus a counter that advances for every path,
                        // attached or not. With SURVEY_ID "12" and paths [missing, present], only
                        // "12_1" is sent and FILE_LIST ends as ["12_1"].
                        String imageName = answerItem.SURVEY_ID + "_" + count++;
                        File imageFile = new File(f);
                        try {
                            // Paths with no file behind them are dropped from both the parts and
                            // the rewritten list.
                            if (imageFile.exists()) {
                                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, imageFile);
                                imageParts.add(MultipartBody.Part.createFormData("ANSWER_IMG_LIST", imageName, requestBody));
                                files.add(imageName);
                            }
                        } catch (NullPointerException e) {
                            Logger.logException(e);
                        }
                    }
                    // Replaced in place, so the answer's list now holds part names in the order
                    // they were attached.
                    answerItem.FILE_LIST.clear();
                    answerItem.FILE_LIST.addAll(files);
                }
            }
        }

        public List getImageParts() {
            return imageParts;
        }

        public RequestBody toRequestBody() {
            return NET.createJsonBody(answer.toJString());
        }
    }

    public static final class UploadAnswersResponse implements UseCase.ResponseValue {


    }
}
