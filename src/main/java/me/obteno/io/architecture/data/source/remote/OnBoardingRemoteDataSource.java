package me.obteno.io.architecture.data.source.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import me.obteno.io.architecture.data.source.OnBoardingDataSource;
import me.obteno.io.net.IORestClient;
import okhttp3.RequestBody;

/**
 * Remote source for the onboarding (tutorial) flow: the client's server domain, its tutorial steps,
 * the industry and company-size lists, and the step updates. Each call answers its callback once,
 * onError carrying the server's message or the transport error.
 */
public class OnBoardingRemoteDataSource implements OnBoardingDataSource {

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(HashMap<?, ?> param) {
        return (Map<String, Object>) (Map<?, ?>) param;
    }

    @Override
    public void loadDomain(DomainCallback callback) {
        IORestClient.getApi().rxServerDomain()
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.getServerDomain() != null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void loadOnBoardingInfo(HashMap<?, ?> param, LoadOnBoardingInfoCallback callback) {
        IORestClient.getApi().rxOnBoardingInfo(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.getBody() != null) {
                        callback.onSuccess(response.getBody().getClientTutorialInfoList() == null
                                ? new ArrayList<>() : response.getBody().getClientTutorialInfoList());
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void loadIndustryList(HashMap<?, ?> param, LoadIndustryListCallback callback) {
        IORestClient.getApi().rxIndustryList(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.getBody() != null) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void loadIndustryScaleList(HashMap<?, ?> param, LoadIndustryScaleListCallback callback) {
        IORestClient.getApi().rxIndustryScaleList(params(param))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (IORestClient.isSuccess(response) && response.getBody() != null
                            && response.getBody().getCompanyScaleList() != null) {
                        callback.onSuccess(response.getBody().getCompanyScaleList());
                    } else {
                        callback.onError(IORestClient.getErrorMessage(response));
                    }
                }, throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void requestByCode(String param, RequestCallback callback) {
        IORestClient.getApi().rxOnBoardingRequest(param)
                .observeOn(Schedulers.io())
                .subscribe(response -> answer(response, callback),
                        throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void uploadBody(RequestBody param, RequestCallback callback) {
        IORestClient.getApi().rxOnBoardingUpload(param)
                .observeOn(Schedulers.io())
                .subscribe(response -> answer(response, callback),
                        throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    @Override
    public void submitBody(RequestBody values, RequestCallback callback) {
        IORestClient.getApi().rxOnBoardingSubmit(values)
                .observeOn(Schedulers.io())
                .subscribe(response -> answer(response, callback),
                        throwable -> callback.onError(IORestClient.getErrorMessage(throwable)));
    }

    private static void answer(me.obteno.io.net.data.baseHead response, RequestCallback callback) {
        if (IORestClient.isSuccess(response)) {
            callback.onSuccess();
        } else {
            callback.onError(IORestClient.getErrorMessage(response));
        }
    }
}
