/*
 * Loads every group from the repository and returns them as GroupNode entries in tree display
 * order. Each DTO entry is converted to a GroupEntity. setGroupTree then sorts the groups, links
 * each child into its parent's node and flattens the tree so that children follow their parent. On
 * error, only the status code is carried into the new error result.
 */
package me.obteno.domain.usecase.group

import app.mapper3.GroupNodeMapper
import app.model2.GroupEntity
import app.model2.toGroupEntity
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.GroupListDto
import me.obteno.data.network.repository.GroupRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.GroupNode

class GetGroupList @Inject constructor(
    private val repository: GroupRepository
) : UseCase<
        GetGroupList.GroupListRequestValues,
        List<GroupNode>>() {

    override suspend fun invoke(params: GroupListRequestValues): ApiResult<List<GroupNode>> {
        @Suppress("UNCHECKED_CAST")
        val result = repository.getGroupList() as ApiResult<GroupListDto>
        return when (result) {
            is ApiResult.Success -> {
                val dtoData = result.data
                // Convert GroupResponse.Info to GroupEntity
                val groupEntities = dtoData.content
                        .map { it.toGroupEntity() }
                // make group tree
                val groupTreeList = setGroupTree(groupEntities)
                ApiResult.Success(data = groupTreeList)
            }
            is ApiResult.Error -> {
                ApiResult.Error(statusCode = result.statusCode)
            }
        }
    }

    /**
     * [조직 가계도]
     * groupEntities 를 depth, 이름 순으로 정렬한 뒤, 최상위(depth 0) 그룹은 그대로 추가하고
     * 하위 그룹은 부모 노드의 자식으로 연결하여 부모 노드 뒤에 삽입한다.
     * 부모 노드를 찾지 못한 그룹은 목록 끝에 추가한다.
     *
     * @param groupEntities 변환된 그룹 목록
     * @return 트리 순서로 펼쳐진 GroupNode 목록
     */
    private fun setGroupTree(groupEntities: List<GroupEntity>):
            MutableList<GroupNode> {
        val nodeList: MutableList<GroupNode> = ArrayList<GroupNode>()
        // Sorting by depth first means a parent with a lower depth is already in nodeList when its
        // children are reached; groups at equal depth are ordered by name.
        val sortedList = groupEntities.sortedWith(
                compareBy<GroupEntity>({ it.groupDepthLevel },
                { it.groupName })
        )
        for (data in sortedList) {
            val groupNode = GroupNodeMapper.convertGroupNode(data)
            if (data.groupDepthLevel == 0) {
                nodeList.add(groupNode)
            } else {
                // find returns the first node with the matching parent ID, including nodes that
                // were appended earlier without a parent, so children can also attach to those.
                val matchNode = nodeList.find { data.parentGroupId == it.group.groupId }
                if (matchNode != null) {
                    matchNode.addChild(groupNode)
                    val matchNodeIndex = nodeList.indexOf(matchNode)
                    if (matchNodeIndex != -1) {
                        // The insert index is the parent's position plus its child count after
                        // addChild; a parent at index 2 receiving its first child puts that child
                        // at index 3.
                        nodeList.add(
                                matchNodeIndex + matchNode.children.size,
                                groupNode
                        )
                    }
                } else {
                    nodeList.add(groupNode)
                }
            }
        }

        return nodeList
    }

    class GroupListRequestValues : RequestValues
}
