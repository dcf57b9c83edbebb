package me.obteno.io.architecture.todo.leader.util

import me.obteno.io.IOApp
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkYNCheck
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.todo.TodoComponent
import app.resources2.StringIds
import me.obteno.io.cps.R

// forAction: guide attachments are marked NONE instead of COPY
class ComponentWorkConverter(components: List<TodoComponent>? = null, forAction: Boolean = false) {

    /**
     * Stays empty when the constructor gets no component list; otherwise it holds one Work per
     * typed component, in input order.
     */
    var works: ArrayList<Work> = arrayListOf()

    init {
        // mapNotNull drops any component whose cpntType is null, so `works` can be shorter than
        // the input list.
        components?.mapNotNull { todoComponent ->
            todoComponent.cpntType?.let { type ->
                Work.createByTypeName(type.name).apply {
                    // A null cpntId leaves whatever workId the created Work already has.
                    todoComponent.cpntId?.let { workId = it }
                    // A Work subtype with no branch here gets only its workId set.
                    when (this) {
                        is Work.Text -> {
                            isNumberOnly = todoComponent.isNumberOnly
                            desc = todoComponent.cpntDesc
                            // Only the exact string "1" marks a component as required; null or any
                            // other value gives false.
                            essential = todoComponent.isRequired == "1"
                            min = todoComponent.minValue
                            max = todoComponent.maxValue
                        }
                        is Work.Barcode -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                        }
                        is Work.ChoiceSingle -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            selectItems = todoComponent.choiceList?.map {
                                // The choice item is changed in place, so the caller's component
                                // list also sees the localized ETC name.
                                if(it.isEtc == "1") it.choiceName = IOApp.getLocalizedContext().getString(R.string.ETC_CHOICE_NAME)
                                it
                            }
                        }
                        is Work.ChoiceMulti -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            selectItems = todoComponent.choiceList?.map {
                                if(it.isEtc == "1") it.choiceName = IOApp.getLocalizedContext().getString(R.string.ETC_CHOICE_NAME)
                                it
                            }
                        }
                        is Work.Checklist -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            // 1 = required, 2 = optional, 0 = none
                            checkItems = todoComponent.checkList?.map {
                               val yRequired = it.pictureCode?.isYesRequired() ?: false
                               val yOptional = it.pictureCode?.isYesOptional() ?: false
                               // A required flag wins over an optional one, so a picture code that
                               // reports both gives 1; a null pictureCode gives 0.
                               val yP = if(yRequired) 1 else if(yOptional) 2 else 0
                               val nRequired = it.pictureCode?.isNoRequired() ?: false
                               val nOptional = it.pictureCode?.isNoOptional() ?: false
                               val nP = if(nRequired) 1 else if(nOptional) 2 else 0

                               // The yes flag checks the end of the code for "YR" and the no flag
                               // checks its start for "NR"; a null code leaves both false.
                               val yCameraOnly = it.cameraOnlyCode?.endsWith("YR") ?: false
                               val nCameraOnly = it.cameraOnlyCode?.startsWith("NR") ?: false

                               val yRequiredInput = it.descriptionCode?.isYesRequired() ?: false
                               val yOptionalInput = it.descriptionCode?.isYesOptional() ?: false
                               // Uses the same 1/2/0 scheme as the photo values, but read from
                               // descriptionCode for the text input on each answer.
                               val yi = if(yRequiredInput) 1 else if(yOptionalInput) 2 else 0
                               val nRequiredInput = it.descriptionCode?.isNoRequired() ?: false
                               val nOptionalInput = it.descriptionCode?.isNoOptional() ?: false
                               val ni = if(nRequiredInput) 1 else if(nOptionalInput) 2 else 0

                               // Follows the same end "YR" and start "NR" rule as the camera-only
                               // code, but applied to numberOnlyCode.
                               val yNumberOnly = it.numberOnlyCode?.endsWith("YR") ?: false
                               val nNumberOnly = it.numberOnlyCode?.startsWith("NR") ?: false
                               WorkYNCheck(
                                       desc = it.cklName,
                                       yesNeedPhoto = yP, noNeedPhoto = nP,
                                       yesTakePictureOnly = yCameraOnly,
                                       noTakePictureOnly = nCameraOnly,
                                       yesAllowOnlyNumber = yNumberOnly,
                                       noAllowOnlyNumber = nNumberOnly,
                                       yesMin = it.yminValue,
                                       yesMax = it.ymaxValue,
                                       noMin = it.nminValue,
                                       noMax = it.nmaxValue,
                                       yesNeedText = yi,
                                       noNeedText = ni
                               )
                            }
                        }
                        is Work.SimpleCheckList -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            checkItems = todoComponent.simpleCheckList?.map {
                                // A null checklist name becomes an empty string, so the list has
                                // no null entries.
                                it.cklName.orEmpty()
                            }
                        }
                        is Work.Image -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            picCameraOnly = todoComponent.picCameraOnly == "1"
                        }
                        is Work.ImageGuide -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            takePictureOnly = todoComponent.picCameraOnly == "1"
                            // The second apply is not a safe call, so guideImage is set even when
                            // guideImg is null and then becomes null.
                            todoComponent.guideImg?.apply { action = if(forAction) Attach.Action.NONE else Attach.Action.COPY }.apply {
                                guideImage = this
                            }
                        }
                        is Work.ImageGuideNormal -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                            takePictureOnly = todoComponent.picCameraOnly == "1"
                            // Each guide image and file is changed in place and the same instances
                            // are kept, so the mapped list shares them with the component.
                            images = todoComponent.guideImgList?.map { g ->
                                g.apply {
                                    action = if(forAction) Attach.Action.NONE else Attach.Action.COPY
                                }
                            }
                            files = todoComponent.guideFileList?.map { g ->
                                g.apply {
                                    action = if(forAction) Attach.Action.NONE else Attach.Action.COPY
                                }
                            }
                        }
                        is Work.Signature -> {
                            desc = todoComponent.cpntDesc
                            essential = todoComponent.isRequired == "1"
                        }
                    }
                }
            }
        }?.let {
            // Reached only when a component list was passed; clearing first means the list ends up
            // holding exactly the mapped result.
            works.clear()
            works.addAll(it)
        }
    }
}
