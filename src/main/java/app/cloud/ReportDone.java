/*
 * Singleton Function0 that UpgradeManager passes as the cancel action of the system upgrade
 * prompt; invoke runs reportDone and returns Unit, as Kotlin callers expect.
 */
package app.cloud;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an UpgradeEvent with status 6 for the main router.
 */
public final class ReportDone implements Function0 {
    public static final ReportDone INSTANCE = new ReportDone();

    public final void reportDone() {
        EventBus.getDefault().post(new UpgradeEvent(6, "000000000000"));
    }

    @Override
    public Object invoke() {
        this.reportDone();
        return Unit.INSTANCE;
    }
}
