/*
 * Abstract BaseFlowable that is also a Processor and FlowableSubscriber, adding no members.
 */
package app.cloud;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Processor;

public abstract class AbstractFlowableProcessor extends BaseFlowable implements Processor, FlowableSubscriber {
}
