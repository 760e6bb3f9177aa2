/*
 * Offers static factories for kotlinx Flow objects: one wraps a suspending lambda in a LambdaFlow,
 * one builds a callback flow, and one emits a single fixed value when collected.
 */
package app.cloud;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.CallbackFlowBuilder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowBuilders {
    public static final Flow buildFlow(Function2 function2) {
        return new LambdaFlow(function2);
    }

    public static final Flow callbackFlow(Function2 function2) {
        return new CallbackFlowBuilder(function2, null, 0, null, 14, null);
    }

    public static final Flow singleValueFlow(final Object obj) {
        return new Flow() {
            public Object collect(FlowCollector flowCollector, Continuation continuation) {
                Object emit = flowCollector.emit(obj, continuation);
                // If emit suspended, the suspension marker is returned so the coroutine resumes
                // later; otherwise emission finished at once and Unit is returned.
                return emit == IntrinsicsType.getCoroutineSuspended() ? emit : UnitValue.INSTANCE;
            }
        };
    }
}
