/*
 * Groups Device, Upgrade, Support and ParentalCtrl parts; only ParentalCtrl is non-null, starting
 * as a fresh instance.
 */
package com.alvonia.cloud.data.cloud

data class AppConfigRes(
                        var device:Device? = null,
                        var upgrade:Upgrade? = null,
                        var support:Support? = null,
                        var parentalctr:ParentalCtrl = ParentalCtrl()
                        )
