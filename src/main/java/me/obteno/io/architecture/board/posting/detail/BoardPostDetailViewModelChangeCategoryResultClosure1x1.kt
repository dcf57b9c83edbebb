/*
 * Calls the view model's changeCategory use case with one contents and category id pair, as a
 * suspending scope lambda.
 */
package me.obteno.io.architecture.board.posting.detail

import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.board.ChangeCategory

internal class BoardPostDetailViewModelChangeCategoryResultClosure1x1(
	private val viewModel: BoardPostDetailViewModel,
	private val contentsId: String,
	private val categoryId: String
) : suspend (CoroutineScope) -> ApiResult<Any?> {

	/**
	 * The scope is ignored; the use case result passes through unchanged.
	 */
	override suspend fun invoke(scope: CoroutineScope): ApiResult<Any?> = viewModel.changeCategory.invoke(
		ChangeCategory.Params(
			contentsId = contentsId,
			categoryId = categoryId
		)
	)
}
