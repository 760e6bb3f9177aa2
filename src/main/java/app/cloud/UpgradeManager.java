/*
 * Drives a firmware upgrade through postEngine requests, EventBus UpgradeEvent posts and dialogs
 * on the current activity. upgradeMesh asks for a download, then pollUpgradeStatus and
 * schedulePolling re-query the status on pollTimer until it leaves "download". A ready state opens
 * a confirm dialog two seconds later, and confirming sends requestSysUpgrade and opens a progress
 * dialog. checkSysInfo or checkMesh then re-check on retryTimer every fastDelay until the outcome
 * is known, dismiss the dialog, toast, and post status 5 or 6. The polling flag, pollTimer and
 * lock are shared, and schedulePolling will not arm a second tick while polling is set.
 */
package app.cloud;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alvonia.cloud.App;
import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.data.SystemInfo;
import com.alvonia.cloud.data.UpgradeStatusRes;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.ui.settings.DeviceSettingActivity;
import com.alvonia.cloud.ui.settings.FirmwareDetailActivity;
import com.alvonia.cloudapp.R;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class UpgradeManager {
    /**
     * Carries every request this class makes; results come back only through the success and error
     * lambdas passed to sendRequest or sendRequestList.
     */
    public final CloudMessageSender postEngine;
    /**
     * Monitor for polling and pollTimer in pollUpgradeStatus and schedulePolling, which run both
     * from Timer threads and from request callbacks.
     */
    public Object lock;

    /**
     * Shared by checkSysInfo and checkMesh for their fastDelay re-checks; it is created lazily and
     * nulled by cancelTimers, because a cancelled Timer cannot schedule again.
     */
    public Timer retryTimer;
    public Timer pollTimer;
    /**
     * Set when schedulePolling arms a tick and cleared by the next pollUpgradeStatus; while it is
     * set, schedulePolling returns without doing anything.
     */
    public boolean polling;

    /**
     * Used as the poll delay when isFirmwarePage is true and as the re-check delay in checkSysInfo
     * and checkMesh; slowDelay applies to polling on every other page.
     */
    public final long fastDelay = 3_000L;   // 3s
    public final long slowDelay = 30_000L;  // 30s

    /**
     * Holds the dialog from showUpgradeDialog; dismissDialog closes and forgets it, so it stays up
     * from the upgrade request until an outcome or a request error.
     */
    public ProgressDialogFragment progressDialog;

    public UpgradeManager(CloudMessageSender postEngine) {
        Intrinsics.checkNotNullParameter(postEngine, "postEngine");
        this.postEngine = postEngine;
        this.lock = new Object();
    }

    /**
     * Repeats a SYS_INFO request every fastDelay for as long as the request succeeds. Only a
     * failed request ends the loop, and that path reports success: it dismisses the dialog, toasts
     * upgrade_success, returns to the dashboard and posts status 5. Example: answers at 0 s and 3
     * s and an error at 6 s give a single success toast at 6 s.
     */
    public final void checkSysInfo() {
        fetchSysInfo(
                () -> {
                    // onSuccess
                    if (retryTimer == null) retryTimer = new Timer();
                    // Reading the field into a local makes the null check and the schedule call
                    // use one reference.
                    Timer timer = retryTimer;
                    if (timer != null) {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                checkSysInfo();
                            }
                        }, fastDelay);
                    }
                    return Unit.INSTANCE;
                },
                (code, message) -> {
                    // onError(code, msg)
                    Context context = findCurrentContext();
                    final AppCompatActivity appCompatActivity =
                            (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
                    if (appCompatActivity != null) {
                        appCompatActivity.runOnUiThread(() -> {
                            dismissDialog();
                            Context toastContext = findCurrentContext();
                            Context messageContext = findCurrentContext();
                            ToastUtil.INSTANCE.showShortToastCentered(
                                    toastContext,
                                    messageContext != null
                                            ? messageContext.getString(R.string.upgrade_success)
                                            : null
                            );
                            App.Companion.finishActivitiesToDashboard(Boolean.TRUE);
                        });
                    }
                    EventBus.getDefault().post(new UpgradeEvent(5, "000000000000"));
                    return Unit.INSTANCE;
                }
        );
    }

    public final void fetchSysInfo(Function0<Unit> onSuccess,
                                   Function2<? super Integer, ? super String, Unit> onError) {
        // The SystemInfo payload is ignored; checkSysInfo only needs to know whether the request
        // succeeded.
        RequestData req = new RequestData<>(null, Method.SYS_INFO.getValue(), null, 5, null);
        postEngine.sendRequest(req, SystemInfo.class, (Function1<SystemInfo, Unit>) (SystemInfo res) -> {
            onSuccess.invoke();
            return Unit.INSTANCE;
        }, (Function2<Integer, String, Unit>) (code, msg) -> {
            // Logged as code and message joined by " - ", e.g. 500 and "timeout" become "500 -
            // timeout".
            Logger2.INSTANCE.d(code + " - " + msg);
            onError.invoke(code, msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * Re-reads the mesh list every fastDelay while meshId reports "downloaddone" or "upgrade". A
     * mesh that is missing from the list counts as success (status 5, upgrade_success), and any
     * other state counts as failure (status 6, upgrade_failed). A failed list request calls
     * checkMesh again at once, with no delay.
     */
    public final void checkMesh(final String meshId) {
        requestMeshClients(
                list -> {
                    // A null list is treated like a list without the mesh, so it takes the success
                    // branch; when ids repeat, the first match wins.
                    final Mesh target = list == null ? null
                            : list.stream()
                            .filter(it -> Intrinsics.areEqual(it.getId(), meshId))
                            .findFirst().orElse(null);

                    // Unlike the success path in checkSysInfo, this one does not return to the
                    // dashboard.
                    if (target == null) {
                        Context context = findCurrentContext();
                        final AppCompatActivity appCompatActivity =
                                (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
                        if (appCompatActivity != null) {
                            appCompatActivity.runOnUiThread(() -> {
                                dismissDialog();
                                Context toastContext = findCurrentContext();
                                Context messageContext = findCurrentContext();
                                ToastUtil.INSTANCE.showShortToastCentered(
                                        toastContext,
                                        messageContext != null
                                                ? messageContext.getString(R.string.upgrade_success)
                                                : null
                                );
                            });
                        }
                        EventBus.getDefault().post(new UpgradeEvent(5, meshId));
                        return Unit.INSTANCE;
                    }

                    // A null state also falls into the failure branch. Example: "downloaddone" at
                    // 0 s, "upgrade" at 3 s and the mesh gone at 6 s give one success toast at 6
                    // s, while "fail" at any check ends with status 6.
                    if (Intrinsics.areEqual(target.getUpgrade(), "downloaddone")
                            || Intrinsics.areEqual(target.getUpgrade(), "upgrade")) {
                        if (retryTimer == null) retryTimer = new Timer();
                        Timer timer = retryTimer;
                        if (timer != null) {
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    checkMesh(meshId);
                                }
                            }, fastDelay);
                        }
                    } else {
                        Context context = findCurrentContext();
                        final AppCompatActivity appCompatActivity =
                                (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
                        if (appCompatActivity != null) {
                            appCompatActivity.runOnUiThread(() -> {
                                dismissDialog();
                                Context toastContext = findCurrentContext();
                                Context messageContext = findCurrentContext();
                                ToastUtil.INSTANCE.showShortToastCentered(
                                        toastContext,
                                        messageContext != null
                                                ? messageContext.getString(R.string.upgrade_failed)
                                                : null
                                );
                            });
                        }
                        EventBus.getDefault().post(new UpgradeEvent(6, meshId));
                    }
                    return Unit.INSTANCE;
                },
                (code, msg) -> {
                    // ignore; retry
                    checkMesh(meshId);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * One poll tick: it clears the polling flag and cancels pollTimer so that schedulePolling can
     * arm the next tick, then requests the status and re-arms only while the polled mode is still
     * in "download". When this runs on pollTimer's own thread, cancel lets the running task finish
     * and stops any later ones, so the next tick gets a new Timer.
     */
    public final void pollUpgradeStatus(final boolean meshMode) {
        synchronized (lock) {
            // When called while a tick is still pending, for example from upgradeMesh, this drops
            // that tick so only a tick armed after the request can fire.
            if (polling) {
                if (pollTimer != null) pollTimer.cancel();
                pollTimer = null;
                polling = false;
            }
        }

        requestStatus(meshMode, res -> {
            if (res != null) {
                int sysCheck = 0;
                int meshCheck = 0;

                // A null status string skips handleSysStatus, because a Java switch on a null
                // String throws.
                if (res.getGetStatus() != null) {
                    sysCheck = handleSysStatus(res.getGetStatus());
                }
                // Meshes are examined only when the system status gave 0; a system result of 1 or
                // 2 skips them.
                if (sysCheck == 0 && res.getGetMeshes() != null) {
                    meshCheck = handleMeshStatuses(res.getGetMeshes());
                }
                // Only a 1 in the mode being polled re-arms the timer. With meshMode false, a
                // sysCheck of 1 polls again and meshCheck is irrelevant. A result of 0 or 2 ends
                // polling; after 2 the delayed confirm dialog decides what happens next.
                if ((!meshMode && sysCheck == 1) || (meshMode && meshCheck == 1)) {
                    schedulePolling(meshMode);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Nulls both timers so the next schedule builds a fresh Timer. It leaves polling as it was, so
     * if a tick was armed, schedulePolling stays a no-op until pollUpgradeStatus runs again.
     */
    public final void cancelTimers() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * Does nothing when no dialog is stored; the field is cleared either way, so a later call
     * finds nothing to dismiss.
     */
    public final void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Returns null when no activity is tracked or its reference has been cleared; callers then
     * pass null strings or skip the UI work.
     */
    public final Context findCurrentContext() {
        Reference reference = App.Companion.getCurrentActivity();
        return reference == null ? null : (Activity) reference.get();
    }

    /**
     * Null unless the current activity is an AppCompatActivity, in which case both dialog methods
     * show nothing.
     */
    public final FragmentManager getFragmentManager() {
        Reference reference = App.Companion.getCurrentActivity();
        Activity current = (reference == null) ? null : (Activity) reference.get();
        final AppCompatActivity appCompatActivity = (current instanceof AppCompatActivity) ? (AppCompatActivity) current : null;
        return appCompatActivity == null ? null : appCompatActivity.getSupportFragmentManager();
    }

    public final void requestMeshClients(Function1<? super List<Mesh>, Unit> onSuccess,
                                         Function2<? super Integer, ? super String, Unit> onError) {
        // The same MESH_CLIENTS request with an empty parameter list that requestStatus sends in
        // mesh mode.
        RequestData req = new RequestData<>(null, Method.MESH_CLIENTS.getValue(), CollectionsKt.emptyList(), 1, null);
        postEngine.sendRequestList(req, Mesh.class, (Function1<List<Mesh>, Unit>) (List<Mesh> list) -> {
            onSuccess.invoke(list);
            return Unit.INSTANCE;
        }, (Function2<Integer, String, Unit>) (code, msg) -> {
            onError.invoke(code, msg);
            Logger2.INSTANCE.d(code + " - " + msg);
            return Unit.INSTANCE;
        });
    }

    /** @return 0 = nothing, 1 = download started/in-progress, 2 = downloaded → prompt upgrade */
    public final int handleSysStatus(String st) {
        // Only "download" keeps polling. "timeout", "fail" and "error" post status 3.
        // "downloaddone" and "finish" post status 2 and, two seconds later on a new Timer thread,
        // open the confirm dialog for the fixed id. Any other string returns 0 without an event.
        switch (st) {
            case "timeout":
            case "fail":
            case "error":
                EventBus.getDefault().post(new UpgradeEvent(3, "000000000000"));
                return 0;

            case "download":
                // still downloading
                return 1;

            case "downloaddone":
            case "finish":
                // downloaded already; user can upgrade now
                EventBus.getDefault().post(new UpgradeEvent(2, "000000000000"));
                // This Timer is not stored in pollTimer or retryTimer, so cancelTimers does not
                // stop a pending prompt.
                new Timer().schedule(new TimerTask() {
                    @Override public void run() {
                        showUpgradeConfirm(
                                () -> {
                                    // onConfirm: request upgrade
                                    requestSysUpgrade("000000000000",
                                            () -> {
                                                // Once the upgrade request is accepted, checkSysInfo
                                                // takes over and reports the outcome.
                                                checkSysInfo();
                                                return Unit.INSTANCE;
                                            },
                                            (c, m) -> {
                                                // A rejected upgrade request ends the flow with
                                                // status 6; requestSysUpgrade has already dismissed
                                                // the progress dialog before this runs.
                                                Context toastContext = findCurrentContext();
                                                Context messageContext = findCurrentContext();
                                                ToastUtil.INSTANCE.showShortToastCentered(
                                                        toastContext,
                                                        messageContext != null
                                                                ? messageContext.getString(R.string.upgrade_failed)
                                                                : null
                                                );
                                                EventBus.getDefault().post(new UpgradeEvent(6, "000000000000"));
                                                return Unit.INSTANCE;
                                            });
                                    return Unit.INSTANCE;
                                },
                                ReportDone.INSTANCE
                        );
                    }
                }, 2000L);
                // Declining the prompt runs ReportDone, which posts the same status 6 as a failed
                // upgrade request.
                return 2;
            default:
                return 0;
        }
    }

    /** @return 0 = nothing, 1 = download started/in-progress, 2 = downloaded → prompt upgrade */
    public final int handleMeshStatuses(List<Mesh> list) {
        if (list == null || list.isEmpty()) return 0;

        // Meshes are scanned in list order, and the first one in "download" or "downloaddone"
        // decides the result, so later meshes are not read in that tick. Example: for [A "error",
        // B "download", C "downloaddone"], status 3 is posted for A and 1 is returned without
        // reaching C, and status 3 for A is posted again on every later tick while A stays in
        // error.
        for (final Mesh m : list) {
            String line = m.getId() + " - " + m.getUpgrade();
            // Prints each mesh as its id and state joined by " - ", e.g. "m1 - download".
            System.out.println(line);

            String upgrade = m.getUpgrade();
            // Meshes with a null state are skipped, and unlike in handleSysStatus, "finish" is not
            // listed here, so it falls to default.
            if (upgrade != null) {
                switch (upgrade) {
                    case "timeout":
                    case "fail":
                    case "error":
                        EventBus.getDefault().post(new UpgradeEvent(3, m.getId()));
                        // continue moves on to the next mesh rather than leaving only the switch,
                        // so a failed mesh does not stop the scan.
                        continue;

                    case "download":
                        return 1;

                    case "downloaddone":
                        EventBus.getDefault().post(new UpgradeEvent(2, m.getId()));
                        new Timer().schedule(new TimerTask() {
                            @Override public void run() {
                                showUpgradeConfirm(
                                        () -> {
                                            // Upgrades this mesh by its id, and on success
                                            // checkMesh follows it until it leaves the list or
                                            // settles in another state.
                                            requestSysUpgrade(m.getId(),
                                                    () -> {
                                                        checkMesh(m.getId());
                                                        return Unit.INSTANCE;
                                                    },
                                                    (c, msg) -> {
                                                        Context toastContext = findCurrentContext();
                                                        Context messageContext = findCurrentContext();
                                                        ToastUtil.INSTANCE.showShortToastCentered(
                                                                toastContext,
                                                                messageContext != null
                                                                        ? messageContext.getString(R.string.upgrade_failed)
                                                                        : null
                                                        );
                                                        EventBus.getDefault().post(new UpgradeEvent(6, m.getId()));
                                                        return Unit.INSTANCE;
                                                    }
                                            );
                                            return Unit.INSTANCE;
                                        },
                                        () -> {
                                            // Declining posts status 6 for this mesh's id directly
                                            // instead of using ReportDone, which always posts the
                                            // fixed id.
                                            EventBus.getDefault().post(new UpgradeEvent(6, m.getId()));
                                            return Unit.INSTANCE;
                                        }
                                );
                            }
                        }, 2000L);
                        return 2;

                    default:
                        continue;
                }
            }
        }
        return 0;
    }

    public final boolean isFirmwarePage() {
        // True when the current activity is FirmwareDetailActivity or DeviceSettingActivity;
        // schedulePolling uses this to choose fastDelay over slowDelay.
        final Reference cur = App.Companion.getCurrentActivity();
        Activity current = cur == null ? null : (Activity) cur.get();
        if (!(current instanceof FirmwareDetailActivity)) {

            Reference reference = App.Companion.getCurrentActivity();
            Activity activity = reference != null ? (Activity) reference.get() : null;
            if (!(activity instanceof DeviceSettingActivity)) {
                return false;
            }

            return true;
        }

        return true;
    }

    /** Public entry: start mesh upgrade */
    public final void upgradeMesh(final String meshId) {
        // A null meshId throws here, before any request is sent or any event is posted.
        Intrinsics.checkNotNullParameter(meshId, "meshId");

        requestMeshDownload(meshId,
                () -> {
                    // onSuccess
                    pollUpgradeStatus(!Intrinsics.areEqual(meshId, "000000000000"));
                    return Unit.INSTANCE;
                },
                (code, msg) -> {
                    // onError
                    EventBus.getDefault().post(new UpgradeEvent(3, meshId));
                    return Unit.INSTANCE;
                }
        );

        // Posted after requestMeshDownload returns, so if postEngine answers asynchronously,
        // subscribers see status 1 before any result event.
        EventBus.getDefault().post(new UpgradeEvent(1, meshId));
    }

    /** Send the system upgrade request */
    public final void requestSysUpgrade(String meshId,
                                        Function0<Unit> onSuccess,
                                        Function2<? super Integer, ? super String, Unit> onError) {
        // Sends SYS_UPGRADE with the id as its only parameter and opens the progress dialog right
        // after sending, without waiting for a reply. On success the dialog stays open for
        // checkSysInfo or checkMesh to close; on error it is dismissed before onError runs.
        RequestData req = new RequestData<>(
                null,
                Method.SYS_UPGRADE.getValue(),
                CollectionsKt.listOf(meshId),
                1, null
        );

        postEngine.sendRequest(
                req,
                Object.class,
                (Object obj) -> {
                    onSuccess.invoke();
                    return Unit.INSTANCE;
                },
                (Function2<Integer, String, Unit>) (code, msg) -> {
                    Logger2.INSTANCE.d(code + " - " + msg);
                    dismissDialog();
                    onError.invoke(code, msg);
                    return Unit.INSTANCE;
                }
        );

        showUpgradeDialog();
    }

    /** Get current upgrade status; if meshMode → list meshes, else → single string (system) */
    public final void requestStatus(boolean meshMode, Function1<? super UpgradeStatusRes, Unit> onResult) {
        // On error onResult never runs; the next poll tick is armed instead, so a failed status
        // request is retried.
        if (meshMode) {
            // Mesh mode fetches the whole mesh list through the same MESH_CLIENTS request that
            // requestMeshClients uses.
            RequestData req = new RequestData<>(
                    null,
                    Method.MESH_CLIENTS.getValue(),
                    CollectionsKt.emptyList(),
                    1, null
            );
            postEngine.sendRequestList(req, Mesh.class,
                    (Function1<List<Mesh>, Unit>) (List<Mesh> list) -> {
                        onResult.invoke(new UpgradeStatusRes(null, null, list, null));
                        return Unit.INSTANCE;
                    },
                    (code, msg) -> {
                        // retry on the next tick
                        schedulePolling(meshMode);
                        return Unit.INSTANCE;
                    }
            );
        } else {
            // SYS_UPDATE_CHECK_STATUS with "000000000000" returns a single string
            RequestData req = new RequestData<>(
                    null,
                    Method.SYS_UPDATE_CHECK_STATUS.getValue(),
                    CollectionsKt.listOf("000000000000"),
                    1, null
            );
            // The system status arrives as a plain String and is wrapped, so both modes reach
            // pollUpgradeStatus as an UpgradeStatusRes.
            postEngine.sendRequest(req, String.class,
                    (Function1<String, Unit>) (String str) -> {
                        onResult.invoke(new UpgradeStatusRes(null, str, null, null));
                        return Unit.INSTANCE;
                    },
                    (code, msg) -> {
                        // retry on the next tick
                        schedulePolling(meshMode);
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /** Start a polling timer with delay; fast if on firmware pages, else slow */
    public final void schedulePolling(final boolean meshMode) {
        // polling is checked and set under the same lock that pollUpgradeStatus uses, so two
        // callers racing here arm a single tick. The delay is fixed when the tick is armed: a user
        // who leaves the firmware page afterwards still waits 3 s for that tick, then 30 s for
        // later ones.
        synchronized (lock) {
            if (polling) return;
            polling = true;
            if (pollTimer == null) pollTimer = new Timer();
            Timer timer = pollTimer;
            if (timer != null) {
                long delay = (isFirmwarePage() ? fastDelay : slowDelay);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        pollUpgradeStatus(meshMode);
                    }
                }, delay);
            }
        }
    }

    /** Show confirm dialog (calls onDo when "Upgrade", or onCancel otherwise) */
    public final void showUpgradeConfirm(Function0<Unit> onDo, Function0<Unit> onCancel) {
        // The message is the confirm text, a blank line, then the note, with each string read from
        // the current activity separately. Without a FragmentManager nothing is shown and neither
        // callback ever runs, so the flow stops here with no status 6.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Context context = findCurrentContext();
            String confirmText = context != null
                    ? context.getString(R.string.upgrade_confirm_message)
                    : null;
            Context noteContext = findCurrentContext();
            String msg = confirmText
                    + "\n\n"
                    + (noteContext != null
                    ? noteContext.getString(R.string.upgrade_confirm_note)
                    : null);
            Context titleContext = findCurrentContext();
            String title = titleContext != null
                    ? titleContext.getString(R.string.upgrade_confirm_title)
                    : null;

            ConfirmDialogFragment dlg = ConfirmDialogFragment.FACTORY.create(
                    msg,
                    false, false, null, false, false,
                    title,
                    R.string.upgrade_later,
                    R.string.upgrade_now,
                    false, null, false,
                    onCancel,
                    onDo
            );
            dlg.show(fm, "upgrade_confirm");
        }
    }

    /**
     * The new dialog is stored in progressDialog before it is shown so dismissDialog can close it;
     * with no FragmentManager the field keeps whatever it held before.
     */
    public final void showUpgradeDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Context context = findCurrentContext();
            ProgressDialogFragment dialog = new ProgressDialogFragment(
                    false,
                    (context != null
                            ? context.getString(R.string.upgrading)
                            : null),
                    null
            );
            progressDialog = dialog;
            dialog.show(fm, "upgrade");
        }
    }

    /** Send the firmware download request for a mesh */
    public final void requestMeshDownload(String meshId,
                                          Function0<Unit> onSuccess,
                                          Function2<? super Integer, ? super String, Unit> onError) {
        // Sends SYS_UPGRADE_DOWNLOAD for the id. On error the message is toasted, where
        // String.valueOf turns a null message into "null", and logged before onError runs.
        RequestData req = new RequestData<>(
                null,
                Method.SYS_UPGRADE_DOWNLOAD.getValue(),
                CollectionsKt.listOf(meshId),
                1, null
        );

        postEngine.sendRequest(
                req,
                Object.class,
                (Object obj) -> {
                    onSuccess.invoke();
                    return Unit.INSTANCE;
                },
                (Function2<Integer, String, Unit>) (code, msg) -> {
                    ToastUtil.INSTANCE.showToastByLength(findCurrentContext(), String.valueOf(msg));
                    Logger2.INSTANCE.d(code + " - " + msg);
                    onError.invoke(code, msg);
                    return Unit.INSTANCE;
                }
        );
    }
}
