package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateTitleViewModelKey {
    /**
     * Names class N0, not N0_2, which this package's factory builds.
     */
    public static String className = "me.obteno.io.architecture.todo.leader.create.N0";
}
