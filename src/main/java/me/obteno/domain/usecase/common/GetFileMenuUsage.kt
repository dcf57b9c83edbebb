/*
 * Wraps the repository's file menu usage call as a UseCase that ignores its request and returns
 * only the isExistAttrFileType flag.
 */
package me.obteno.domain.usecase.common

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase

/**
 * ## 파일에 대한 개별설정을 허용할지 결정해주는 api의 반환값을 서버로부터 받아오는 유즈케이스
 */
class GetFileMenuUsage @Inject constructor(private val repository: CommonRepository) :
	UseCase<GetFileMenuUsage.FileMenuUsageRequest, Boolean>() {

	/**
	 * It is abstract with no members, so a caller must supply a subclass or object just to invoke
	 * the use case.
	 */
	abstract class FileMenuUsageRequest : UseCase.RequestValues

	override suspend fun invoke(request: FileMenuUsageRequest): ApiResult<Boolean> {

		// Any repository error becomes an Error with an empty message, so whatever the repository
		// reported is dropped.
		return when (val response = repository.getFileMenuUsage()) {
			is ApiResult.Success -> ApiResult.Success(response.data.isExistAttrFileType)
			is ApiResult.Error -> ApiResult.Error("")
		}

	}
}
