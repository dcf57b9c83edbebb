/*
 * Nested abstract classes name the screen states; all of them except Success extend UiState.
 */
package app.state;

public abstract class UiState {
    public static abstract class Idle extends UiState { }
    public static abstract class Loading extends UiState { }
    public static abstract class Success { }
    public static abstract class Error extends UiState { }
    public static abstract class Timeout extends UiState { }
    public static abstract class Empty extends UiState { }
    public static abstract class Completed extends UiState { }
}
