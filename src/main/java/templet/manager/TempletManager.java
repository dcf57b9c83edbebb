/*
 * A process-wide cache of templet data: a flat templets list with a changed flag, and tmpMap,
 * which holds one list per group id. loadGroupTemplets and loadUserTemplets fetch data over REST,
 * observe the result on the Android main thread, merge it into tmpMap, then run onSuccess. Both
 * errors and completion hide the parent screen's loading indicator. A merge into an existing group
 * clears and refills that list in place, so list references earlier returned by getGroupTemplets
 * see the new data.
 */
package templet.manager;

import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import me.obteno.io.IOApp;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.TempletGroup;
import me.obteno.io.net.data.TempletList;
import me.obteno.io.shared.schedule.SCHTempletData;
import me.obteno.io.ui.base.FeatureScreen;

import logging.Logger;
public class TempletManager {
    public static final String TAG = "g";
    public static TempletManager instance;

    public boolean editPermit = false;
    public ConcurrentHashMap<String, ArrayList<SCHTempletData>> tmpMap = new ConcurrentHashMap<>();
    public ArrayList<SCHTempletData> templets = new ArrayList<>();
    public boolean isDataChanged = false;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static TempletManager getInstance() {
        if (instance == null) {
            instance = new TempletManager();
        }
        return instance;
    }

    public boolean hasTemplets() {
        // True while the list has entries, or while the changed flag is set even if the list is
        // empty.
        return this.templets.size() > 0 || this.isDataChanged;
    }

    public void addTemplet(SCHTempletData schTempletData) {
        this.templets.add(schTempletData);
    }

    public void clearTemplets() {
        this.templets.clear();
        // Clearing also resets the changed flag, so hasTemplets turns false.
        this.isDataChanged = false;
    }

    public ArrayList<SCHTempletData> getTemplets() {
        // Returns the live list; callers that modify it change the cached state.
        return this.templets;
    }

    public void setDataChanged(boolean dataChanged) {
        this.isDataChanged = dataChanged;
    }

    public ArrayList<SCHTempletData> getGroupTemplets(String gid) {
        ArrayList<SCHTempletData> templetsGroup = null;
        try {
            // ConcurrentHashMap.get throws NullPointerException for a null gid; that exception is
            // logged here.
            templetsGroup = this.tmpMap.get(gid);
        } catch (NullPointerException ex) {
            Logger.error(ex);
        }
        // An unknown group gets an empty list stored under its id. A later merge fills that same
        // list, so the reference returned now is updated.
        if (templetsGroup == null) {
            templetsGroup = new ArrayList<>();
            this.tmpMap.put(gid, templetsGroup);
        }
        return templetsGroup;
    }

    public boolean isEditPermit() {
        return this.editPermit;
    }

    public void setEditPermit(boolean isEditPermit) {
        this.editPermit = isEditPermit;
    }

    public void loadGroupTemplets(final FeatureScreen parent, String groupList, final Runnable onSuccess) {
        Logger.info(TAG, " call LoadTemplet");
        IOService service = IORestClient.getService();
        HashMap params = IORestClient.getDefaultParams();
        // The group selection is sent as GROUP_LIST, added on top of the default request
        // parameters.
        params.put("GROUP_LIST", groupList);
        // Callbacks run on the main thread. The success path runs onSuccess, and the loading
        // indicator is hidden only on error or on completion.
        service.rxTempletGroup(params).observeOn(AndroidSchedulers.mainThread()).subscribe(
                templetList -> onGroupLoaded(onSuccess, templetList),
                error -> {
                    IORestClient.handleError("LoadTemplet", error, IOApp.getLocalizedContext());
                    parent.hideLoading();
                },
                () -> {
                    Logger.info(TempletManager.TAG, "LoadTemplet onComplete");
                    parent.hideLoading();
                });
    }

    public void loadUserTemplets(final FeatureScreen parent, final String templetGroup, final Runnable onSuccess) {
        Logger.info(TAG, " call LoadTemplet");
        // Sends only the default parameters. The response is stored under the caller's
        // templetGroup key rather than an id taken from the response.
        IORestClient.getService().rxTempletUser(IORestClient.getDefaultParams()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                templetList -> onUserLoaded(templetGroup, onSuccess, templetList),
                error -> {
                    IORestClient.handleError("LoadTemplet", error, IOApp.getLocalizedContext());
                    parent.hideLoading();
                },
                () -> {
                    Logger.info(TempletManager.TAG, "LoadTemplet onComplete");
                    parent.hideLoading();
                });
    }

    public final void onGroupLoaded(Runnable onSuccess, TempletList templetList) {
        Logger.debug(TAG, " LoadTemplet " + templetList.toString());
        // A failed response is passed to handleFailure, leaving tmpMap and editPermit unchanged
        // and onSuccess not run.
        if (IORestClient.isSuccess(templetList)) {
            mergeGroups(templetList.body.list);
            // editPermit is set from the response's IS_EDIT_PERMIT field, and only on a successful
            // response.
            this.editPermit = AppUtils.isStringOne(templetList.body.IS_EDIT_PERMIT);
            if (onSuccess != null) {
                onSuccess.run();
                return;
            }
            return;
        }
        IORestClient.handleFailure(templetList, IOApp.getLocalizedContext());
    }

    public final void onUserLoaded(String templetGroup, Runnable onSuccess, TempletList templetList) {
        Logger.debug(TAG, " LoadTemplet " + templetList.toString());
        if (IORestClient.isSuccess(templetList)) {
            mergeUserGroup(templetList.body.list, templetGroup);
            if (onSuccess != null) {
                onSuccess.run();
                return;
            }
            return;
        }
        IORestClient.handleFailure(templetList, IOApp.getLocalizedContext());
    }

    public void mergeGroups(ArrayList<TempletGroup> groups) {
        Logger.info(TAG, "add tmp " + (groups != null));
        if (groups != null) {
            for (TempletGroup tgroup : groups) {
                Logger.info(TAG, "add tmp " + tgroup.GROUP_ID + "  " + tgroup.GROUP_NAME + " / " + (tgroup.TEMPLET_LIST != null ? tgroup.TEMPLET_LIST.size() : " null.."));
                // A group whose TEMPLET_LIST is null is skipped, so any list already cached for
                // that id is kept.
                if (tgroup.TEMPLET_LIST != null) {
                    // An existing list is cleared and refilled in place so that its holders see
                    // the new data. A new group stores the response's own list object.
                    if (this.tmpMap.containsKey(tgroup.GROUP_ID)) {
                        ArrayList<SCHTempletData> templetData = this.tmpMap.get(tgroup.GROUP_ID);
                        templetData.clear();
                        templetData.addAll(tgroup.TEMPLET_LIST);
                    } else {
                        this.tmpMap.put(tgroup.GROUP_ID, tgroup.TEMPLET_LIST);
                    }
                }
            }
        }
        Logger.info(TAG, "add tmp end " + this.tmpMap.size());
    }

    public void mergeUserGroup(ArrayList<TempletGroup> groups, String gid) {
        Logger.info(TAG, "add utmp " + (groups != null));
        if (groups != null && !groups.isEmpty()) {
            // Only the first group in the response is used, and it is stored under gid, not under
            // tgroup.GROUP_ID.
            TempletGroup tgroup = groups.get(0);
            Logger.info(TAG, "add utmp " + tgroup.GROUP_ID + "  " + tgroup.GROUP_NAME + " / " + (tgroup.TEMPLET_LIST != null ? tgroup.TEMPLET_LIST.size() : " null.."));
            if (this.tmpMap.containsKey(gid)) {
                // A null TEMPLET_LIST leaves the cached list for gid untouched.
                if (tgroup.TEMPLET_LIST != null) {
                    ArrayList<SCHTempletData> templetData = this.tmpMap.get(gid);
                    templetData.clear();
                    templetData.addAll(tgroup.TEMPLET_LIST);
                }
            } else if (tgroup.TEMPLET_LIST != null) {
                // ConcurrentHashMap rejects null values
                this.tmpMap.put(gid, tgroup.TEMPLET_LIST);
            }
        }
        Logger.info(TAG, "add utmp end " + this.tmpMap.size());
    }
}
