package me.obteno.io.data;

public enum G$TODO$ASSIGN_TARGET_TYPE {
    EMPLOYEE, //직원 할당
    WORKPLACE //거래처 할당
}
