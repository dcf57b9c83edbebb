package me.obteno.io.architecture.place.file;

// PlaceFileViewModel 의 전체 클래스 이름
public abstract class PlaceFileViewModelClassNameHolder {

   /**
    * Must match PlaceFileViewModel's real package and name if that class is moved.
    */
   public static String className = "me.obteno.io.architecture.place.file.PlaceFileViewModel";
}
