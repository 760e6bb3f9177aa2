/*
 * Adapts a Kotlin function to Observer, forwarding each changed value.
 */
package com.alvonia.cloud.ui.parent

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value:T) {
         function.invoke(value)
    }
}
