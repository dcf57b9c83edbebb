package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateBasicSettingViewModelKey {
    /**
     * Names class E, not E_2, which this package's factory builds.
     */
    public static String className = "me.obteno.io.architecture.todo.leader.create.E";
}
