/*
 * Forwards every template call, with its parameters and callback, unchanged to the remote
 * TemplateDataSource given at construction. A static INSTANCE gives lazy shared access through
 * getInstance. The constructor stays public and never records itself there, so directly built
 * repositories exist apart from the shared one.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

/**
 * Concrete implementation that forwards template requests to the remote data source.
 * <p>
 * For simplicity, this implements a static service locator here.
 */
public class TemplateRepository implements TemplateDataSource {

    /**
     * Assigned only inside getInstance, on the first call that constructs successfully.
     */
    private static TemplateRepository INSTANCE = null;

    private final TemplateDataSource remoteDataSource;

    public TemplateRepository(TemplateDataSource tasksRemoteDataSource) {

        // A null source throws NullPointerException here; when reached through getInstance,
        // INSTANCE stays null, so a later call can try again.
        remoteDataSource = Preconditions.checkNotNull(tasksRemoteDataSource);
    }

    /**
     * Example: getInstance(a) followed by getInstance(b) returns the repository over a both times;
     * b is ignored once INSTANCE is set.
     */
    public static TemplateRepository getInstance(TemplateDataSource tasksRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TemplateRepository(tasksRemoteDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void loadTemplate(HashMap<String, Object> params, TemplateCallback templatesCallback) {
        remoteDataSource.loadTemplate(params, templatesCallback);
    }
    @Override
    public void loadTemplateList(HashMap<String, Object> params, TemplateCallback templatesCallback){
        remoteDataSource.loadTemplateList(params,templatesCallback);
    }
    @Override
    public void loadTemplateDetail(HashMap<String, Object> params, TemplateCallback templatesCallback){
        remoteDataSource.loadTemplateDetail(params,templatesCallback);
    }
    @Override
    public void submitTemplate(HashMap parameter, RequestCallback callback){
        remoteDataSource.submitTemplate(parameter,callback);
    }
    @Override
    public void loadTemplateHistory(HashMap parameter, TemplateCallback callback){
        remoteDataSource.loadTemplateHistory(parameter,callback);
    }
    @Override
    public void updateTemplate(HashMap parameter, RequestCallback callback){
        remoteDataSource.updateTemplate(parameter,callback);
    }

}
