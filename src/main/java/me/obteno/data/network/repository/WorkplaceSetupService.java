package me.obteno.data.network.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Workplace setup API calls; each call suspends and hands its result back through the continuation.
 */
public interface WorkplaceSetupService {

    /**
     * Calls return Object and may finish later through the continuation.
     */
    Object getWorkplaceCategories(Continuation continuation);

    Object addWorkplace(RequestBody request, Continuation continuation);

    Object getWorkplaceWifi(String workplaceId, Continuation continuation);

    Object updateWorkplaceWifi(RequestBody request, Continuation continuation);

    /**
     * The temporary and regular GPS checks both take a free-form parameter map, so the caller
     * chooses the keys.
     */
    Object confirmZallaLinGps(Map params, Continuation continuation);

    Object confirmWorkplaceGps(Map params, Continuation continuation);

    /**
     * The Wi-Fi check takes a built request body, not a map.
     */
    Object confirmWorkplaceWifiV2(RequestBody request, Continuation continuation);

    Object getWorkplaceDefaults(Continuation continuation);

    Object getWorkplaceGpsList(Continuation continuation);

    Object editWorkplaceDetail(RequestBody request, Continuation continuation);

    Object getTempWorkplaces(Map params, Continuation continuation);

    Object getWorkplaceAttrInfos(String workplaceCategoryId, Continuation continuation);

    Object setWorkplaceBookMark(Map body, Continuation continuation);

}
