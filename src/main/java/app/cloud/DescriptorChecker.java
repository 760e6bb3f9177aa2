package app.cloud;

import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.util.Checks;

public abstract class DescriptorChecker {

    public abstract List<Checks> getChecks();

    /**
     * Resolves the check result for the given [functionDescriptor]
     *
     * @param functionDescriptor Function descriptor to check
     * @return [CheckResult] result of applying checks
     */
    public final CheckResult resolveCheckResult(FunctionDescriptor functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");

        // Checks are tried in list order and only the first applicable one runs, so list order
        // sets priority.
        Iterator<Checks> it = getChecks().iterator();
        while (it.hasNext()) {
            Checks checks = it.next();
            if (checks.isApplicable(functionDescriptor)) return checks.checkAll(functionDescriptor);
        }

        // An empty list, or one with no applicable check, yields the default result.
        return CheckResult.Default.INSTANCE;
    }
}
