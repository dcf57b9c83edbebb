package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

/**
 * A saved to-do form that works are generated from, with the targets it assigns them to and the
 * date the next task is due.
 */
class TodoTemplate : Todo() {
    @SerializedName(value = "tmplId", alternate = ["TMPL_ID"])
    @JvmField var tmplId: String? = null

    @SerializedName("isManaged")
    @JvmField var isManaged: String? = null

    @SerializedName("isSupportMobile")
    var isSupportMobile: Boolean = false

    @SerializedName("nextTaskDate")
    @JvmField var nextTaskDate: String? = null

    @SerializedName("targetInfo")
    @JvmField var targetInfo: TargetInfo? = null

    /** Whether the template is picked in a list; screen state. */
    var isSelected: Boolean = false

    /**
     * Who the generated works go to; the list that is filled follows the template's targetType.
     */
    class TargetInfo : Serializable {
        @SerializedName("groupList")
        @JvmField var groupList: List<TargetGroup>? = null

        @SerializedName("positionList")
        @JvmField var positionList: List<TargetPosition>? = null

        @SerializedName("userList")
        @JvmField var userList: List<TargetUser>? = null

        @SerializedName("workplaceList")
        @JvmField var workplaceList: List<TargetWorkplace>? = null

        class TargetGroup : Serializable {
            @SerializedName("groupInfo")
            @JvmField var groupInfo: Group? = null
        }

        class TargetPosition : Serializable {
            @SerializedName("positionInfo")
            @JvmField var positionInfo: Position? = null
        }

        class TargetUser : Serializable {
            @SerializedName("userInfo")
            @JvmField var userInfo: User? = null
        }

        class TargetWorkplace : Serializable {
            @SerializedName("workplaceInfo")
            @JvmField var workplaceInfo: Workplace? = null
        }
    }

    companion object {
        private const val serialVersionUID = 5730652934819472107L
    }
}
