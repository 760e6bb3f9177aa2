/*
 * Open so screens can subclass it; both constructors go straight to MutableLiveData and add no
 * behaviour.
 */
package app.cloud

import androidx.lifecycle.MutableLiveData

/**
 * A value that view models set and bindings and screens observe (a [MutableLiveData]); it starts
 * empty or with the value given.
 */
open class ObservableValue<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T?) : super(value)
}
