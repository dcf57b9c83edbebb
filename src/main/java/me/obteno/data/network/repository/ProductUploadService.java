/*
 * Declares remote calls that upload product lists by type and workplace as Kotlin suspend
 * functions seen from Java. Each takes a trailing raw Continuation and returns Object, so no
 * result type is fixed here.
 */
package me.obteno.data.network.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Product upload API calls; each call suspends and hands its result back through the continuation.
 */
public interface ProductUploadService {

    Object uploadProductsByType(int productType, String workplaceId, List files, Continuation continuation);

    Object getDisplayProductWorkplaceList(RequestBody body, Continuation continuation);

    Object uploadDisplayProductList(RequestBody request, Continuation continuation);

    Object uploadInventoryProductList(RequestBody request, Continuation continuation);

    Object uploadSalesProductList(RequestBody body, Continuation continuation);

    /**
     * JSON parts and image parts arrive as two separate raw Lists.
     */
    Object uploadProductsWithImages(int productType, String workplaceId, List jsonParts, List imageParts,
            Continuation continuation);

}
