package app.cloud

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * An AndroidViewModel, so that ViewModelProvider's default factory hands the Application to the
 * view models' (Application) constructors.
 */
abstract class AppViewModel(application: Application) : AndroidViewModel(application) {
    private val application: Application

    init {
        this.application = application
    }

    /**
     * The cast is unchecked, so a wrong T fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Application> getApplication(): T {
        return application as T
    }
}
