package viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the workplace approval pages choose, shared through the host activity: the ids of the
 * photos not marked passed, the Wi-Fi list of the Wi-Fi page and the workplace option picked in the
 * default-workplace dialog. The presenter sends them with the approval.
 */
public class PhotoViewModel extends ViewModel {
    private final List<String> imageIds = new ArrayList<>();
    private List apList;
    private String workplaceOption;

    public void addImageId(String imageId) {
        if (!imageIds.contains(imageId))
            imageIds.add(imageId);
    }

    public void removeImageId(String imageId) {
        imageIds.remove(imageId);
    }

    /**
     * The ids joined with "|", as the reject reasons are; null when no photo page ran.
     */
    public String getPhotoData() {
        return imageIds.isEmpty() ? null : TextUtils.join("|", imageIds);
    }

    public void setApList(List apList) {
        this.apList = apList;
    }

    public List getLocationData() {
        return apList;
    }

    public void setWorkplaceOption(String workplaceOption) {
        this.workplaceOption = workplaceOption;
    }

    public String getWorkplaceOption() {
        return workplaceOption;
    }
}
