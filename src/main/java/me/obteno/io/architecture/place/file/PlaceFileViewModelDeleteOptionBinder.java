package me.obteno.io.architecture.place.file;

import me.obteno.io.architecture.place.detail.domain.usecase.DeleteOptionFile;

/**
 * PlaceFileViewModel 에 DeleteOptionFile Usecase 바인딩
 * ViewModel 필드 직적 접근하기 위해 사용
 */
public abstract class PlaceFileViewModelDeleteOptionBinder {

    public static void setDeleteOptionFile(PlaceFileViewModel placeFileViewModel, DeleteOptionFile deleteOptionFile) {

        // Writes straight into field M, replacing any use case already set on that view model.
        placeFileViewModel.M = deleteOptionFile;
    }
}
