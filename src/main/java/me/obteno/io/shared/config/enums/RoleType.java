package me.obteno.io.shared.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * A user role as the server codes it in ROLE_TYPE ("3" is a staff member). getType() gives the
 * code, which FuncSet compares numerically with the signed-in user's role.
 */
public enum RoleType {
    @SerializedName("3")
    STAFF("3");

    private final String type;

    RoleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
