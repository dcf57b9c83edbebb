package app.model2

import me.obteno.data.network.model.user.Privacy

/**
 * Copies the five Privacy fields one to one, with no conversion or defaults.
 */
fun Privacy.toResignUserEntity() : ResignUserEntity {
    return ResignUserEntity(
            userName = this.userName,
            userRegImg = this.userRegImg,
            email = this.email,
            phone = this.phone,
            snId = this.snId
    )
}
