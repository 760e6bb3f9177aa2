/*
 * Base for view models that send network requests through an ApiClient, keep RxJava subscriptions
 * until the view model is cleared, and reach the current activity to show or hide its loading
 * dialog. The constructor builds the repository through the overridable createRepository, then
 * runs the initialize hook, and only after that creates the disposable container. Requests and
 * mode changes go straight to the repository. Activity access goes through a Reference held by
 * App, so each UI helper does nothing when no BaseActivity is current.
 */
package app.cloud;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.App;
import com.alvonia.cloud.base.BaseActivity;
import com.alvonia.cloud.network.DisposableOwner;
import com.alvonia.cloud.network.request.RequestData;
import com.alvonia.cloud.service.MqttService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewModel extends AppViewModel implements DefaultLifecycleObserver, DisposableOwner {
    /**
     * Filled by autoDispose and emptied in onCleared; still null while createRepository and
     * initialize run.
     */
    public final CompositeDisposable disposables;

    public ApiClient repository;

    /**
     * Order matters: initialize already sees the repository, but disposables is unset, so an
     * override that calls autoDispose there would hit a null field.
     */
    public BaseViewModel(@NotNull Application application) {
        super(application);
        this.repository = createRepository();
        initialize();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Fills omitted setMode arguments from the mask i2: bit 2 nulls str, bit 4 nulls bool and bit
     * 8 nulls mqttImpl, while i is always passed through. For example, i2 = 6 forwards (i, null,
     * null, mqttImpl). A non-null obj is rejected.
     */
    public static void setMode$default(BaseViewModel baseViewModel, int i, String str, Boolean bool, MqttService.MqttImpl mqttImpl, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setMode");
        }
        if ((i2 & 2) != 0) {
            str = null;
        }
        if ((i2 & 4) != 0) {
            bool = null;
        }
        if ((i2 & 8) != 0) {
            mqttImpl = null;
        }
        baseViewModel.setMode(i, str, bool, mqttImpl);
    }

    @Override
    public void autoDispose(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        // Disposes every collected subscription before teardown, so none of them keeps delivering
        // to this view model.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Runs from the base constructor before subclass fields are initialized, so an override must
     * not read its own instance fields.
     */
    public ApiClient createRepository() {
        return new ApiClient();
    }

    public final Activity getCurrentActivity() {
        Activity activity;
        // The reference may be null or already cleared; in either case the result is null.
        Reference reference = App.Companion.getCurrentActivityRef();
        if (reference != null) {
            activity = (Activity) reference.get();
        } else {
            activity = null;
        }
        return activity;
    }

    public final Context getAppContext() {
        Context applicationContext = getApplication().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }

    public final ApiClient getRepository() {
        return this.repository;
    }

    public void initialize() {
    }

    public final void showActivityLoading() {
        Activity currentActivity = getCurrentActivity();
        BaseActivity baseActivity = currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity : null;
        if (baseActivity != null) {
            // Both arguments take showLoading's defaults: a cancelable dialog without tips.
            baseActivity.showLoading(true, null);
        }
    }

    public final void resetActivityState() {
        Activity currentActivity = getCurrentActivity();
        // Uses the same guard as showActivityLoading: without a current BaseActivity, nothing is
        // dismissed.
        BaseActivity baseActivity = currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity : null;
        if (baseActivity != null) {
            baseActivity.dismissProgressDialog();
        }
    }

    /**
     * Only function2, the fourth callback, is not null-checked; it is forwarded as given.
     */
    public final <T> void sendRequest(RequestData requestData, Class<T> cls, Function1<? super T, kotlin.Unit> function1, Function2 function2) {
        Intrinsics.checkNotNullParameter(requestData, "request");
        Intrinsics.checkNotNullParameter(cls, "type");
        Intrinsics.checkNotNullParameter(function1, "success");
        ApiClient.request$default(this.repository, requestData, cls, function1, function2, null, 16, null);
    }

    /**
     * Differs from sendRequest only in calling requestSilently on the repository.
     */
    public final <T> void sendRequestSilently(RequestData requestData, Class<T> cls, Function1<? super T, kotlin.Unit> function1, Function2 function2) {
        Intrinsics.checkNotNullParameter(requestData, "request");
        Intrinsics.checkNotNullParameter(cls, "type");
        Intrinsics.checkNotNullParameter(function1, "success");
        ApiClient.requestSilently$default(this.repository, requestData, cls, function1, function2, null, 16, null);
    }

    public final void setMode(int i, String str, Boolean bool, MqttService.MqttImpl mqttImpl) {
        this.repository.setMode(i, str, bool, mqttImpl);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        // Each lifecycle callback only forwards to the interface default, so subclasses override
        // these to react to the observed owner.
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
