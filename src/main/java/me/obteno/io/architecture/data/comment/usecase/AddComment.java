/*
 * Posts a comment, with optional user mentions and an optional photo, on either a report or a task
 * through the shared repository. executeUseCase picks the repository call from the runtime type of
 * the request values and from whether a photo path is set. Without a photo it sends a plain
 * key/value map; with one it sends multipart text parts plus a file part built by
 * createPhotoParts. Every repository callback is passed on to the use-case callback, with an empty
 * ResponseValue on success and the repository's message on error.
 */
package me.obteno.io.architecture.data.comment.usecase;

import mentions.MentionItem;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;
/**
 * Accepts the generic RequestValues type so that one use case can serve several request shapes,
 * which executeUseCase tells apart with instanceof.
 */
public class AddComment extends UseCase<UseCase.RequestValues, AddComment.ResponseValue> {

    private final CommonRepository repository;

    public AddComment(@NonNull CommonRepository repository) {
        // Fails fast at construction with a NullPointerException, so executeUseCase can call the
        // repository without a null check.
        this.repository = Preconditions.checkNotNull(repository, "Common Repository cannot be null");
    }


    @Override
    public void executeUseCase(AddComment.RequestValues requestValues) {
        if (requestValues instanceof AddComment.LGRRequestValues) {
            AddComment.LGRRequestValues lgrRequestValues = (AddComment.LGRRequestValues) requestValues;
            // TextUtils.isEmpty is true for both null and "", so a null photo also takes the
            // plain-map path and never reaches createPhotoParts, where new File(null) would throw.
            if (TextUtils.isEmpty(lgrRequestValues.photo))
                repository.addLgrComment(lgrRequestValues.toMap(), new CommonDataSource.RequestCallback() {
                    @Override
                    public void onSuccess() {
                        AddComment.ResponseValue responseValue = new AddComment.ResponseValue();
                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onError(String msg) {
                        getUseCaseCallback().onError(msg);
                    }
                });
            else repository.submitListUpdate(lgrRequestValues.toEncodedMap(),
                    lgrRequestValues.createPhotoParts(), new CommonDataSource.RequestCallback() {
                        @Override
                        public void onSuccess() {
                            AddComment.ResponseValue responseValue = new AddComment.ResponseValue();
                            getUseCaseCallback().onSuccess(responseValue);
                        }

                        @Override
                        public void onError(String msg) {
                            getUseCaseCallback().onError(msg);
                        }
                    });
        } else if (requestValues instanceof AddComment.TodoRequestValues) {
            AddComment.TodoRequestValues todoRequestValues = (AddComment.TodoRequestValues) requestValues;
            // Same photo/no-photo split as the report branch, but mapped to the task endpoints of
            // the repository.
            if (TextUtils.isEmpty(todoRequestValues.photo))
                repository.addTodoComment(todoRequestValues.toMap(), new CommonDataSource.RequestCallback() {
                    @Override
                    public void onSuccess() {
                        AddComment.ResponseValue responseValue = new AddComment.ResponseValue();
                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onError(String msg) {
                        getUseCaseCallback().onError(msg);
                    }
                });
            else repository.submitListRequest(todoRequestValues.toEncodedMap(),
                    todoRequestValues.createPhotoParts(), new CommonDataSource.RequestCallback() {
                        @Override
                        public void onSuccess() {
                            AddComment.ResponseValue responseValue = new AddComment.ResponseValue();
                            getUseCaseCallback().onSuccess(responseValue);
                        }

                        @Override
                        public void onError(String msg) {
                            getUseCaseCallback().onError(msg);
                        }
                    });
        }

    }

    /**
     * Report-comment request; mentions must be non-null because both map builders call isEmpty on
     * it.
     */
    public static final class LGRRequestValues implements UseCase.RequestValues {
        private final String reportId;
        private final String comment;
        private final List<MentionItem> mentions;
        private final String photo;

        public LGRRequestValues(String reportId, String comment, List<MentionItem> mentions,
                                String photo) {
            this.reportId = reportId;
            this.comment = comment;
            this.mentions = mentions;
            this.photo = photo;
        }

        /**
         * Returns an empty list when the file is missing or the name cannot be encoded, so the
         * multipart request is still sent, only without an image part.
         */
        public List<MultipartBody.Part> createPhotoParts() {
            List<MultipartBody.Part> parts = new ArrayList<>();
            File imageFile = new File(photo);
            if (imageFile.exists()) {
                try {
                    RequestBody body = RequestBody.create(MultipartBody.FORM, imageFile);
                    // The file name is URL-encoded before it is used as the part's filename, e.g.
                    // "my photo.jpg" becomes "my+photo.jpg".
                    MultipartBody.Part part = MultipartBody.Part.createFormData("IMAGE",
                            URLEncoder.encode(imageFile.getName(), "utf-8"), body);
                    parts.add(part);
                } catch (UnsupportedEncodingException ex) {
                    Logger.log(ex.toString());
                }
            }
            return parts;
        }

        /**
         * Builds the same keys as toMap, but wraps each value as a text RequestBody for the
         * multipart upload.
         */
        public HashMap<String, RequestBody> toEncodedMap() {
            HashMap<String, RequestBody> params = IORestClient.createPartMap();
            params.put("REPORT_ID", NET.createTextBody(reportId));
            params.put("COMMENT", NET.createTextBody(comment));

            // With no mentions the AT_LIST key is left out entirely instead of being sent empty.
            if (!mentions.isEmpty()) {
                StringBuilder mentionList = new StringBuilder();
                // Joins user ids with commas and no trailing comma, e.g. mentions with ids u1, u2,
                // u3 give "u1,u2,u3".
                for (MentionItem mention : mentions) {
                    if (mentionList.length() == 0) {
                        mentionList.append(mention.getUserId());
                    } else mentionList.append(",").append(mention.getUserId());
                }
                params.put("AT_LIST", NET.createTextBody(mentionList.toString()));
            }
            return params;
        }

        /**
         * Plain-value form used when there is no photo; the keys and the comma-joined AT_LIST
         * match toEncodedMap.
         */
        public HashMap<String, Object> toMap() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("REPORT_ID", reportId);
            params.put("COMMENT", comment);

            if (!mentions.isEmpty()) {
                StringBuilder mentionList = new StringBuilder();
                for (MentionItem mention : mentions) {
                    if (mentionList.length() == 0) {
                        mentionList.append(mention.getUserId());
                    } else mentionList.append(",").append(mention.getUserId());
                }
                params.put("AT_LIST", mentionList.toString());
            }
            return params;
        }
    }

    /**
     * Task-comment request. Unlike the report request, its fields are sent as one JSON document
     * under a single "request" key.
     */
    public static final class TodoRequestValues implements UseCase.RequestValues {
        private final String taskId;
        private final String comment;
        private final List<MentionItem> mentions;
        private final String photo;

        public TodoRequestValues(String taskId, String comment, List<MentionItem> mentions,
                                 String photo) {
            this.taskId = taskId;
            this.comment = comment;
            this.mentions = mentions;
            this.photo = photo;
        }

        public List<MultipartBody.Part> createPhotoParts() {
            List<MultipartBody.Part> parts = new ArrayList<>();
            File imageFile = new File(photo);
            if (imageFile.exists()) {
                try {
                    RequestBody body = RequestBody.create(MultipartBody.FORM,
                            imageFile);
                    // The form field name is lowercase "image" here, while the report request uses
                    // "IMAGE".
                    MultipartBody.Part part = MultipartBody.Part.createFormData("image",
                            URLEncoder.encode(imageFile.getName(), "utf-8"), body);
                    parts.add(part);
                } catch (UnsupportedEncodingException ex) {
                    Logger.log(ex.toString());
                }
            }
            return parts;
        }

        /**
         * Serializes a RequestParam to JSON and sends it as a single JSON part named "request",
         * next to any photo parts.
         */
        public HashMap<String, RequestBody> toEncodedMap() {
            HashMap<String, RequestBody> params = IORestClient.createPartMap();
            RequestParam requestParam = new RequestParam();
            requestParam.taskId = this.taskId;
            requestParam.comment = this.comment;

            // When there are no mentions, atList stays null rather than becoming an empty list.
            if (!mentions.isEmpty()) {
                List<String> mentionList = new ArrayList<>();
                for (MentionItem mention : mentions) {
                    mentionList.add(mention.getUserId());
                }
                requestParam.atList = mentionList;
            }
            params.put("request", NET.createJsonBody(AppUtils.toJsonString(requestParam)));
            return params;
        }

        /**
         * Same JSON as toEncodedMap, but stored as a String value in a plain map for the no-photo
         * endpoint.
         */
        public HashMap<String, Object> toMap() {
            HashMap<String, Object> params = new HashMap<>();
            RequestParam requestParam = new RequestParam();
            requestParam.taskId = this.taskId;
            requestParam.comment = this.comment;

            if (!mentions.isEmpty()) {
                List<String> mentionList = new ArrayList<>();
                for (MentionItem mention : mentions) {
                    mentionList.add(mention.getUserId());
                }
                requestParam.atList = mentionList;
            }
            params.put("request", AppUtils.toJsonString(requestParam));
            return params;
        }

        public static class RequestParam implements Serializable {

            @Expose
            @SerializedName("taskId")
            @JvmField
            String taskId;

            @Expose
            @SerializedName("comment")
            @JvmField
            String comment;

            @Expose
            @SerializedName("atList")
            @JvmField
            List<String> atList;

        }
    }

    public static final class FRRequestValues implements UseCase.RequestValues {
        private String ticketId;
        private String comment;
        private List<MentionItem> mentions;

        private String photo;


    }

    /**
     * Carries no data; reaching onSuccess with it is the only signal that the comment was stored.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
