/*
 * A suspend block that submits an edited board post. If the post is flagged as a notice, it first
 * removes that notice by contentsId. It then narrows the triple's three attachment lists to Image,
 * File and Video and saves them through editBoardPost with the fragment's mention.
 */
package me.obteno.io.architecture.board.posting

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video

class PostSubmitLambda(
    private val fragment: BoardPostEditDialogFragment,
    private val it: Triple<ArrayList<Any>, ArrayList<Any>, ArrayList<Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel as BoardPostEditViewModel
        // Comparing with true lets a null isNotice skip the deletion, just as false does.
        if(viewModel.isNotice == true){
            // deleteBoardNotice takes a list, so the single contentsId is wrapped, and this call
            // comes before editBoardPost.
            viewModel.deleteBoardNotice(listOf(viewModel.contentsId))
        }

        // Each list is only passed on when all of its items have the expected type.
        viewModel.editBoardPost(
            it.first.filterIsInstanceTo(ArrayList<Image>()).let { list ->
                if(it.first.size == list.size) list else null
            } ?: arrayListOf(),
            it.second.filterIsInstanceTo(ArrayList<File>()).let { list  ->
                if(it.second.size == list.size) list else null
            } ?: arrayListOf(),
            it.third.filterIsInstanceTo(ArrayList<Video>()).let { list ->
                if(it.third.size == list.size) list else null
            } ?: arrayListOf(),
            fragment.mention
        )
    }
}
