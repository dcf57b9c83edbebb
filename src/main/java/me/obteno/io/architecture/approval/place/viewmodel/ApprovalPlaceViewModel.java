/*
 * Keeps state for a workplace approval screen in a ViewModel: the loaded workplaces, a status
 * string that starts as "2", and the selected ids. addSelectedId and removeSelectedId keep the id
 * list free of duplicates in insertion order. getSelectedIds joins it with commas, so ["7","9"]
 * gives "7,9" and an empty list gives "".
 */
package me.obteno.io.architecture.approval.place.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.shared.workplace.ApData;

@HiltViewModel
public class ApprovalPlaceViewModel extends ViewModel {
    /**
     * Stays null until setWorkplaces is called.
     */
    public List<ApData> workplaces;
    /**
     * Insertion order is kept, and it is the order of the joined string.
     */
    public List<String> selectedIds;
    public String status;

    @Inject
    public ApprovalPlaceViewModel() {
        status = "2";
        selectedIds = new ArrayList<>();
    }

    public void removeSelectedId(String selectedId) {
        if (selectedIds.contains(selectedId)) {
            selectedIds.remove(selectedId);
        }
    }

    public void setWorkplaces(List<ApData> workplaces) {
        this.workplaces = workplaces;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void addSelectedId(String selectedId) {
        if (!selectedIds.contains(selectedId)) {
            selectedIds.add(selectedId);
        }
    }

    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        if (!selectedIds.isEmpty()) {
            for (String s: selectedIds) {
                // A comma is added only once the builder holds text, so the result never starts
                // with a separator.
                if (!TextUtils.isEmpty(ids)) {
                    ids.append(",");
                }
                ids.append(s);
            }
        }
        return ids.toString();
    }

    public List<ApData> getWorkplaces() {
        return workplaces;
    }

    public String getStatus() {
        return status;
    }
}
