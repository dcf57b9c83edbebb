package me.obteno.io.architecture.data.todo.usecase

import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.data.G
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import javax.inject.Inject

class CheckTodoComponentSync @Inject constructor() : UseCase<CheckTodoComponentSync.RequestValues, CheckTodoComponentSync.ResponseValue>() {

    /**
     * If either list is null, invoke returns an error and does no comparison.
     */
    class RequestValues(val src: List<TodoComponent>?, val dest: List<TodoComponent>?) : UseCase.RequestValues

    /**
     * target keeps destination order and holds one copy for each destination entry whose id is
     * found among the copies.
     */
    class ResponseValue( val hasProblem : Boolean,  val target : List<TodoComponent>)

    /**
     * Equality key for one component's definition; answer values are deliberately absent so
     * filled-in answers never count as a change.
     */
    class TodoComponentEntity(val componentId : String?, private val componentType : G.TODO.COMPONENT.TYPE?, private val componentDesc : String?, private val componentOptions : List<Option>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TodoComponentEntity) return false

            if (componentId != other.componentId) return false
            if (componentType != other.componentType) return false
            if (componentDesc != other.componentDesc) return false
            // Option lists compare element by element in order, so reordered options make two
            // definitions unequal.
            if (componentOptions != other.componentOptions) return false


            return true
        }

        /**
         * Combines the same four fields as equals, with 0 for nulls, so an entity whose fields are
         * all null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = componentId?.hashCode() ?: 0
            result = 31 * result + (componentType?.hashCode() ?: 0)
            result = 31 * result + (componentDesc?.hashCode() ?: 0)
            result = 31 * result + (componentOptions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TodoComponentEntity(componentId=$componentId, componentType=$componentType, componentDesc=$componentDesc, componentOptions=$componentOptions)"
        }
    }

    /**
     * Each subclass is a data class whose equality uses only its own constructor properties, so
     * options match only when they are the same subclass with equal fields.
     */
    sealed class Option(private val id : String?, private val title : String?) {
        data class SimpleCheck(private val idx : Int?, private val id : String?, private val title : String?) : Option(id, title)
        data class Check(private val idx : Int?, private val id : String?, private val title : String?, private val pictureCode : G.CHECKLIST_TYPE?, private val descriptionCode : G.CHECKLIST_TYPE?,
                         private val yMin : Double?, private val yMax : Double?, private val nMin : Double?, private val nMax : Double?) : Option(id, title)
        data class Choice(private val idx : Int?, private val id : String?, private val title : String?, private val isEtc : String?) : Option(id, title)
        data class ImageGuide(private val guideImage: AttachImage) : Option(null, null)
        data class ImageGuideNormal(private val guideImgList: List<AttachImage>?, private val guideFileList: List<AttachFile>?) : Option(null, null)
    }

    /**
     * Checks the definitions first, then builds the merged result; an error return means no result
     * list is produced.
     */
    override suspend fun invoke(values: RequestValues): ApiResult<ResponseValue> {
        val src = values.src?: return ApiResult.Error("components is null")
        val dest = values.dest?: return ApiResult.Error("components is null")

        // Values are merged into these new objects, so updateValue never writes into the caller's
        // destination components.
        val destBackup = dest.map { copy(it) }
        val srcBackup = src.map { toEntity(it) }
        val destBackup2 = destBackup.map { toEntity(it) }

        // With move rules in use, source and destination components must match in order
        if(src.any{ it.isMoveRuleUse} || destBackup.any { it.isMoveRuleUse }) {
            if(srcBackup != destBackup2) {
                return ApiResult.Error("components is changed")
            }
        }

        // Sorting by id ignores order, so source [a, b] and destination [b, a] with identical
        // definitions give false, while a missing or altered b gives true.
        val hasProblem = srcBackup.sortedBy { it.componentId } != destBackup2.sortedBy { it.componentId }

        val result = mutableListOf<TodoComponent>()

        destBackup2.forEach { target ->
            val originComp = destBackup.firstOrNull { it.cpntId == target.componentId }
            // Full entity equality is required, so a source component with the same id but a
            // changed description or option list contributes no values.
            val srcComp = srcBackup.firstOrNull { it == target }
            srcComp?.let {
                // When several source components share the id, the first one supplies the values.
                val p = src.firstOrNull { it.cpntId == target.componentId  }
                if(p != null && originComp != null) {
                    updateValue(originComp, p)
                }
            }
            // A destination copy with no matching source still goes into the result, keeping its
            // constructor-default answer values.
            originComp?.let {
                result.add(originComp)
            }
        }


        return ApiResult.Success(ResponseValue(hasProblem,result))
    }


    private fun copy(origin :TodoComponent) :TodoComponent {
        return TodoComponent().apply {
            cpntIdx = origin.cpntIdx
            cpntId = origin.cpntId
            cpntType = origin.cpntType
            cpntDesc = origin.cpntDesc
            isRequired = origin.isRequired
            isAI = origin.isAI
            guideImg = origin.guideImg
            guideImgList = origin.guideImgList
            guideFileList = origin.guideFileList
            checkList = origin.checkList
            simpleCheckList = origin.simpleCheckList
            choiceList = origin.choiceList
            isNumberOnly = origin.isNumberOnly
            picCameraOnly = origin.picCameraOnly
            dropboxList = origin.dropboxList
            dropboxFilterList = origin.dropboxFilterList
            moveRuleList = origin.moveRuleList
            isMoveRuleUse = origin.isMoveRuleUse
            isMultipleSelectionUse = origin.isMultipleSelectionUse
            minValue = origin.minValue
            maxValue = origin.maxValue
        }
    }

    /**
     * The component type is mapped by constant name into the G type, and the option list is built
     * according to that type.
     */
    private fun toEntity(origin :TodoComponent) : TodoComponentEntity {
        return with(origin) {
            TodoComponentEntity(
            componentId = origin.cpntId,
            componentType = origin.cpntType?.let { G.TODO.COMPONENT.TYPE.valueOf(it.name) },
            componentDesc = origin.cpntDesc,
            componentOptions = when(origin.cpntType) {
                // Types without a branch get null options, so only id, type and description decide
                // their equality.
                Component.Type.valueOf("SIMPLE_CHECKLIST") -> {origin.simpleCheckList?.map{ Option.SimpleCheck(it.cklIdx, it.cklId, it.cklName) } }
                Component.Type.valueOf("CHECKLIST") -> {origin.checkList?.map{ Option.Check(it.cklIdx, it.cklId, it.cklName, it.pictureCode?.let { G.CHECKLIST_TYPE.valueOf(it.name) }, it.descriptionCode?.let { G.CHECKLIST_TYPE.valueOf(it.name) }, it.yminValue, it.ymaxValue, it.nminValue, it.nmaxValue) } }
                Component.Type.valueOf("IMAGE_GUIDE_NORMAL") -> {listOf(Option.ImageGuideNormal(guideImgList = origin.guideImgList, guideFileList = origin.guideFileList))}
                Component.Type.valueOf("CHOICE_SINGLE") ->{origin.choiceList?.map{ Option.Choice(it.choiceIdx, it.choiceId, it.choiceName, it.isEtc) }}
                // Single and multiple choice build the same Choice options, so only componentType
                // tells them apart.
                Component.Type.valueOf("CHOICE_MULTI") ->{origin.choiceList?.map{ Option.Choice(it.choiceIdx, it.choiceId, it.choiceName, it.isEtc) }}
                // A null guide image yields null options rather than an empty list.
                Component.Type.valueOf("IMAGE_GUIDE") -> {origin.guideImg?.let{ listOf(Option.ImageGuide(guideImage = origin.guideImg?:return@let null) )}}
                else -> null
            },
        )
        }

    }
    /**
     * Copies the answer values from src, and also picCameraOnly and isNumberOnly, overwriting what
     * copy took from the destination.
     */
    private fun updateValue(originComp :TodoComponent, src :TodoComponent) : TodoComponent {
        originComp.value = src.value
        originComp.valueList = src.valueList
        originComp.attachImgList = src.attachImgList
        originComp.choiceValueList = src.choiceValueList
        originComp.simpleCheckValueList = src.simpleCheckValueList
        originComp.checkValueList = src.checkValueList
        originComp.picCameraOnly = src.picCameraOnly
        originComp.isNumberOnly = src.isNumberOnly
        originComp.dropboxValueList = src.dropboxValueList

        return originComp
    }
}
