package app.cloud

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Where bindings get the default binding component from, and how a bound view's binding is found
 * again. Callers that named this BindingComponents, BindingUtil or DataBindingDefaults use it too.
 */
object BindingScope {

    /** The component bindings inflate with when their caller gives none. */
    @JvmStatic
    fun getDefaultComponent(): DataBindingComponent? = DataBindingUtil.getDefaultComponent()

    /** Same as [getDefaultComponent]. */
    @JvmStatic
    fun get(): DataBindingComponent? = getDefaultComponent()

    /** The binding of [view], a layout root, made through the app's binder mapper. */
    @JvmStatic
    fun <T : ViewDataBinding> bind(view: View): T? = DataBindingUtil.bind(view)
}
