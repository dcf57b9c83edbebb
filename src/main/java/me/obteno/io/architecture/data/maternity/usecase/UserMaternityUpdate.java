/*
 * Updates a maternity record through the user repository, sending form fields and uploaded files
 * together. executeUseCase builds the field map with toParams and the file parts with toFileParts,
 * then passes both to updateUserMaternity. On update, the returned status and the list of
 * duplicated records go to onSuccess in a ResponseValue. An error message from the repository goes
 * to onError unchanged.
 */
package me.obteno.io.architecture.data.maternity.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.shared.maternity.MaternityInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;

public class UserMaternityUpdate extends UseCase<UserMaternityUpdate.RequestValues, UserMaternityUpdate.ResponseValue> {

    private final UserRepository repository;

    @Inject
    public UserMaternityUpdate(@NonNull UserRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Java evaluates toParams before toFileParts, and both finish before the repository call
        // starts, so the whole request is built first.
        repository.updateUserMaternity(requestValues.toParams(), requestValues.toFileParts(), new UserDataSource.LoadUserMaternityUpdateCallback() {
            @Override
            public void onUpdated(String status, List duplicatedList) {
                ResponseValue responseValue = new ResponseValue(status, duplicatedList);
                getUseCaseCallback().onSuccess(responseValue);
            }


            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }

        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private String maternityId;
        private String startDate;
        private String endDate;
        private String memo;
        private ArrayList<File> files;
        /**
         * Passed through as one string; toParams leaves it out when it is null or empty.
         */
        private String keepFiles;

        public RequestValues(String maternityId, String startDate, String endDate, String memo, ArrayList<File> files, String keepFiles) {
            this.maternityId = maternityId;
            this.startDate = startDate;
            this.endDate = endDate;
            this.memo = memo;
            this.files = files;
            this.keepFiles = keepFiles;
        }

        public List<MultipartBody.Part> toFileParts() {
            List<MultipartBody.Part> fileParts = new ArrayList<>();
            MultipartBody.Part part;
            RequestBody body;
            // files must not be null, since isEmpty is called on it; an empty list yields no
            // parts.
            if (!files.isEmpty()) {
                for (File file : files) {
                    try {
                        // A file that no longer exists is skipped without notice, so the upload
                        // can carry fewer parts than there are files.
                        if (file.exists()) {
                            body = RequestBody.create(MultipartBody.FORM, file);
                            // Every file goes under the same form field FILE_LIST, with its name
                            // URL-encoded as UTF-8; for example, "scan 1.pdf" becomes
                            // "scan+1.pdf".
                            part = MultipartBody.Part.createFormData("FILE_LIST", URLEncoder.encode(file.getName(), "utf-8"), body);
                            fileParts.add(part);
                        }
                    } catch (NullPointerException npe) {
                        // A null entry throws inside the try and is logged here, and the loop
                        // moves on to the next file.
                        Logger.logException(npe);
                    } catch (UnsupportedEncodingException e) {
                        // Required by the signature of URLEncoder.encode; UTF-8 is a charset that
                        // every Java platform must provide.
                        e.printStackTrace();
                    }
                }
            }
            return fileParts;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            // The ID and both dates are always put, even when null; the dates go out as the
            // strings passed in, with no parsing here.
            params.put("MATERNITY_ID", maternityId);
            params.put("START_DATE", startDate);
            params.put("END_DATE", endDate);
            // TextUtils.isEmpty is true for both null and "", so a blank memo or keep list is left
            // out of the request entirely.
            if (!TextUtils.isEmpty(memo)) params.put("MEMO", memo);
            if (!TextUtils.isEmpty(keepFiles))
                params.put("KEEP_FILE_LIST", keepFiles);
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final String status;
        private final List<MaternityInfo> duplicatedList;

        /**
         * Stores both values as given: the status string and the duplicated list are whatever the
         * repository reported.
         */
        public ResponseValue(String status, List<MaternityInfo> duplicatedList) {
            this.status = status;
            this.duplicatedList = duplicatedList;
        }

        public List<MaternityInfo> getDuplicatedList() {
            return duplicatedList;
        }

        public String getStatus() {
            return status;
        }
    }
}
