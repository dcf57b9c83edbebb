/*
 * A suspend block that saves an edited board post. It reads the image, file and video lists from
 * the attachment triple, narrows each one to Image, File or Video, and passes the three lists to
 * the view model's editBoardPost together with the fragment's mention.
 */
package me.obteno.io.architecture.board.posting

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video

class PostSaveLambda(
    private val fragment: BoardPostEditDialogFragment,
    private val it: Triple<ArrayList<Any>, ArrayList<Any>, ArrayList<Any>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suppose the first list has three items and one is not an Image: two items survive the
     * filter, the sizes differ, and an empty image list is sent instead. The scope argument is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each list is only passed on when all of its items have the expected type.
        (fragment.viewModel as BoardPostEditViewModel).let { viewModel ->
            viewModel.editBoardPost(
                it.first.filterIsInstanceTo(ArrayList<Image>()).let { list ->
                    if(it.first.size == list.size) list else null
                } ?: arrayListOf(),
                it.second.filterIsInstanceTo(ArrayList<File>()).let { list ->
                    if(it.second.size == list.size) list else null
                } ?: arrayListOf(),
                it.third.filterIsInstanceTo(ArrayList<Video>()).let { list ->
                    if(it.third.size == list.size) list else null
                } ?: arrayListOf(),
                fragment.mention
            )
        }
    }
}
