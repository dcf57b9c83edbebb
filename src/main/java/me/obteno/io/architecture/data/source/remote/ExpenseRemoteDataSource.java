package me.obteno.io.architecture.data.source.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.data.source.ExpenseDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Remote source for expenses. Loads answer onSuccess only for a success header with a body, and
 * onError otherwise; uploads answer onError with the server's message or the transport error.
 */
public class ExpenseRemoteDataSource implements ExpenseDataSource {

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(HashMap<?, ?> param) {
        return (Map<String, Object>) (Map<?, ?>) param;
    }

    @Override
    public void load(HashMap<?, ?> param, LoadCallback callback) {
        IORestClient.getApi().rxExpenseList(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.body != null) {
                        List<ExpenseData> list = response.body.LIST == null ? new ArrayList<>() : response.body.LIST;
                        // IS_LAST "1" marks the final page; TOTAL_CNT counts the items of all pages.
                        int total = 0;
                        try {
                            total = response.body.TOTAL_CNT == null ? 0 : Integer.parseInt(response.body.TOTAL_CNT);
                        } catch (NumberFormatException ignored) {
                            total = list.size();
                        }
                        callback.onSuccess(new ArrayList<>(list), "1".equals(response.body.IS_LAST), total);
                    } else {
                        callback.onError();
                    }
                }, throwable -> callback.onError());
    }

    @Override
    public void loadDiv(HashMap<?, ?> param, LoadDivCallback callback) {
        IORestClient.getApi().rxExpenseDivList(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.body != null && response.body.LIST != null) {
                        callback.onSuccess(new ArrayList<>(response.body.LIST));
                    } else {
                        callback.onError();
                    }
                }, throwable -> callback.onError());
    }

    @Override
    public void check(HashMap<?, ?> param, CheckCallback callback) {
        IORestClient.getApi().rxExpenseCheck(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.body != null) {
                        callback.onSuccess(response.body.DUPLICATE_LIST == null
                                ? new ArrayList<>() : new ArrayList<>(response.body.DUPLICATE_LIST));
                    } else {
                        callback.onError();
                    }
                }, throwable -> callback.onError());
    }

    @Override
    public void upload(HashMap<?, ?> param, UploadCallback callback) {
        IORestClient.uploadApi().rxExpenseUpload(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void loadStatistics(HashMap<?, ?> param, LoadStatisticsCallback callback) {
        IORestClient.getApi().rxExpenseStatistics(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.body != null) {
                        List<ExpenseData> list = response.body.LIST == null ? new ArrayList<>() : response.body.LIST;
                        callback.onSuccess(list, response.body.TOTAL_EXPENSE == null ? "" : response.body.TOTAL_EXPENSE);
                    } else {
                        callback.onError();
                    }
                }, throwable -> callback.onError());
    }

    /**
     * The text fields go as parts beside the files, each value as plain text.
     */
    @Override
    public void uploadMultiParts(HashMap<?, ?> param, List<?> multiParts, UploadCallback callback) {
        HashMap<String, RequestBody> fields = IORestClient.createPartMap();
        for (Map.Entry<?, ?> entry : param.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                fields.put(entry.getKey().toString(), NET.createTextBody(entry.getValue().toString()));
            }
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Object part : multiParts) {
            if (part instanceof MultipartBody.Part) {
                parts.add((MultipartBody.Part) part);
            }
        }
        IORestClient.uploadApi().rxExpenseUploadMultipart(fields, parts)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }
}
