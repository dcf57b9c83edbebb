package me.obteno.io.data;

public enum G$TODO$TARGET_ID_TYPE {
    USER, WORKPLACE;
}
