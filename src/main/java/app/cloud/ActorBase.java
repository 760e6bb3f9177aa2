/*
 * Abstract CoroutineBase that also implements the kotlinx ActorScope interface; its only
 * constructor passes two nulls and two false flags up to CoroutineBase.
 */
package app.cloud;

import kotlinx.coroutines.channels.ActorScope;

public abstract class ActorBase extends CoroutineBase implements ActorScope {
    protected ActorBase() {
        super(null, null, false, false);
    }
}
