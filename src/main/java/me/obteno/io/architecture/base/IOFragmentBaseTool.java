package me.obteno.io.architecture.base;

/**
 * What a hosting activity needs of its fragments: the layout id (also the back stack tag, as a
 * string) and the chance to consume a back press.
 */
public interface IOFragmentBaseTool {
    int getFragmentId();

    String getFragmentIdStr();

    boolean onBackPressed();
}
