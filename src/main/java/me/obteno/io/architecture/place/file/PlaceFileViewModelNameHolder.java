package me.obteno.io.architecture.place.file;

/**
 * PlaceFileViewModel 의 전체 클래스 이름
 */
public abstract class PlaceFileViewModelNameHolder {

    /**
     * Holds the same value as PlaceFileViewModelClassNameHolder, so both must change together.
     */
    public static String className = "me.obteno.io.architecture.place.file.PlaceFileViewModel";
}
