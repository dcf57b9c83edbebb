/*
 * Retrofit declarations for the AI server. Each returns a Flowable of the Gson-parsed response,
 * and requests get their headers from the client's interceptor.
 */
package me.obteno.io.net;

import io.reactivex.Flowable;

import java.util.List;

import me.obteno.io.architecture.data.source.remote.response.ResponseAIV1Auth;
import me.obteno.io.architecture.data.source.remote.response.ResponseAIVisionSimilarity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IOAIService {

	@POST("/v1/auth")
	Flowable<ResponseAIV1Auth> rxAIAuth(
			@Body RequestBody body);

	/**
	 * Multipart call that takes a list of parts, so the caller decides how many files and fields
	 * to send.
	 */
	@POST("/v1/vision/similarity")
	@Multipart
	Flowable<ResponseAIVisionSimilarity> rxAIVisionSimilarity(
			@Part List<MultipartBody.Part> params);

}
