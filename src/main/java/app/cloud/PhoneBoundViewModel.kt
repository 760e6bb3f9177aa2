package app.cloud

import android.app.Application

/**
 * The view model of pages that need only what every view model has: the repository for the
 * page's device, request helpers and the current activity's progress dialog.
 */
class PhoneBoundViewModel(application: Application) : BaseViewModel(application)
