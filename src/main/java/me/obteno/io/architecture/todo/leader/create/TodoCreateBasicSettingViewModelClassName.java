package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateBasicSettingViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.leader.create.E";
}
