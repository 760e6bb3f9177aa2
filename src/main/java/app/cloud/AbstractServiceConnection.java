/*
 * Abstract ServiceConnection base with no members; subclasses implement the connection callbacks.
 */
package app.cloud;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements ServiceConnection {
}
