/*
 * isEnabled returns true for any listener, including null, without reading it.
 */
package app.cloud;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

public abstract class TrailingLoadUtils {

    public static boolean isEnabled(TrailingLoadStateAdapter.OnTrailingListener onTrailingListener){
        return true;
    }
}
