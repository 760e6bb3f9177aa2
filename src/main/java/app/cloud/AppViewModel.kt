package app.cloud

import android.app.Application

abstract class AppViewModel(application: Application) : ViewModelBase() {
    private val application: Application

    init {
        this.application = application
    }

    /**
     * The cast is unchecked, so a wrong T fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication(): T {
        return application as T
    }
}
