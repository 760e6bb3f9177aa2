/*
 * Base fragment for data-binding pages: onCreateView creates the view model, then the binding,
 * then runs initViews and initListeners, and onViewCreated applies contrast. Editors track unsaved
 * changes by capturing an initial value from computeInitialValue and watching every EditText. On
 * each edit, the current and initial values are serialized to JSON and compared, and the result
 * goes to onDirtyChanged. Shared helpers show progress through a BaseActivity host, open
 * activities, show a done toast, and inject a back key off the main thread.
 */
package app.cloud

import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloudapp.R

abstract class BaseBindingFragment<VM : BaseViewModel, VB : ViewDataBinding> : Fragment() {

    /**
     * Both are assigned in onCreateView, and reading either one before that throws, so check
     * hasViewModel or hasBinding first.
     */
    lateinit var mViewModel: VM
    lateinit var binding: VB

    /** The same as [mViewModel], under the name pages read it by. */
    val viewModel: VM
        get() = mViewModel

    /**
     * Receives the dirty flag from notifyDirtyState and can be called more than once for a single
     * edit.
     */
    var onDirtyChanged: ((Boolean) -> Unit)? = null

    /**
     * When true, notifyDirtyState reports dirty without comparing any values.
     */
    open fun isAlwaysDirty(): Boolean = false

    open fun isDirtyCheckEnabled(): Boolean = false

    open fun onCloseRequested() {
        // default no-op
    }

    abstract fun createViewModel(): VM

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initViews()

    /** Sets the views' listeners; runs right after [initViews]. */
    open fun initListeners() {
    }

    /**
     * 编辑器初始化的初始值（用于判断是否发生改动）。
     */
    open fun computeInitialValue(): Any? = null

    // 保存的初始值，null 表示尚未捕获
    @set:JvmName("assignInitialValue")
    var initialValue: Any? = null

    /** Sets the captured initial value directly, for editors that compute it themselves. */
    fun setInitialValue(value: Any?) {
        // The initialValue setter is renamed to assignInitialValue on the JVM so that this
        // function's JVM signature does not clash with it; unlike captureInitialValue, this does
        // not call onInitialValueSet.
        initialValue = value
    }

    /**
     * 捕获初始值（仅在尚未捕获时），随后调用 onInitialValueSet()。
     */
    fun captureInitialValue() {
        // Null means nothing has been captured, so if computeInitialValue returns null, a later
        // call computes the value again and runs onInitialValueSet again.
        if (initialValue == null) {
            initialValue = computeInitialValue()
            onInitialValueSet()
        }
    }

    /**
     * 初始值就绪后（完成计算后）可覆盖此方法进行一次性 UI 初始化。
     */
    open fun onInitialValueSet() {
        // default no-op
    }

    /**
     * 递归监听所有可编辑 View 的改动，并在任一改动时刷新脏状态。
     */
    fun addTextChangeListeners(view: ViewGroup) {
        // Descends into every nested ViewGroup, and each call adds a new watcher, so calling this
        // twice on the same tree reports each edit twice.
        for (child in view.children) {
            when (child) {
                is ViewGroup -> addTextChangeListeners(child)
                is EditText -> {
                    child.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) = Unit

                        // Only the finished edit triggers a dirty check; the other two callbacks
                        // do nothing.
                        override fun afterTextChanged(s: Editable?) {
                            notifyDirtyState()
                        }
                    })
                }
            }
        }
    }

    /**
     * 递归移除所有编辑框的焦点
     */
    fun clearAllFocus(view: ViewGroup) {
        for (child in view.children) {
            when (child) {
                is ViewGroup -> clearAllFocus(child)
                is EditText -> child.clearFocus()
            }
        }
    }

    /**
     * Fragment 创建入口：初始化 VM → 创建 Binding → 初始化视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created before the binding so that initViews and initListeners can
        // read it.
        initViewModel()
        binding = createBinding(inflater)
        // Binds LiveData updates to the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // When the fragment is not attached, view setup is skipped but the root is still returned.
        if (isAdded) {
            initViews()
            initListeners()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because view is only non-null after onCreateView has returned.
        applyContrast()
    }

    /**
     * 计算是否有改动：与初始值比较后通过 onDirtyChanged 通知。
     */
    open fun notifyDirtyState() {
        if (isAlwaysDirty()) {
            onDirtyChanged?.invoke(true)
            return
        }

        // Listeners first get false and then the comparison result; with no captured initial value
        // they get only false.
        onDirtyChanged?.invoke(false)
        val initial = initialValue
        if (initial == null) {
            return
        }
        val currentValue = computeInitialValue()
        // Change is found by comparing JSON text: an initial {"a":1} and a current {"a":2} give
        // different strings, so changed is true, while values that serialize the same count as
        // unchanged.
        val is1 = GsonHelper.instance.toJson2(initial)
        val is2 = GsonHelper.instance.toJson2(currentValue)
        val changed = is1 != is2
        onDirtyChanged?.invoke(changed)
    }

    /**
     * 获取当前 Fragment 作用域的 VM
     */
    fun obtainViewModel(): PhoneBoundViewModel =
        ViewModelProvider(this)[PhoneBoundViewModel::class.java]

    /**
     * Activity 进度条控制
     */
    fun showProgressDialog(cancelable: Boolean = true) {
        (activity as? BaseActivity<*, *>)?.showProgressDialog()
    }

    /**
     * Does nothing when the host is not a BaseActivity or the fragment is detached.
     */
    fun hideActivityProgress() {
        (activity as? BaseActivity<*, *>)?.dismissProgressDialog()
    }

    /**
     * Activity 页面跳转快捷方式
     */
    fun navigateTo(target: Class<*>) {
        // requireActivity throws when the fragment is detached, and the open transition is set
        // right after startActivity so it applies to this launch.
        requireActivity().startActivity(Intent(requireContext(), target))
        requireActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    /**
     * 显示 Toast 并关闭当前页面（可选）
     */
    fun onDoneSuccess(shouldFinish: Boolean = true) {
        // Returns without a toast or finish when the fragment is detached.
        val c = context ?: return
        ToastUtil.showToastByLength(c, getString(R.string.done_success))
        if (shouldFinish) finishActivity()
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * 获取安全 String 资源（避免未 attach 崩溃）
     */
    fun getStringSafe(resId: Int): String {
        // Returns an empty string when detached, instead of letting getString throw.
        val c = context ?: return ""
        return getString(resId)
    }

    /**
     * 初始化 ViewModel 并绑定生命周期
     */
    private fun initViewModel() {
        // Runs on every onCreateView, and the result is registered as an observer of the
        // fragment's lifecycle, not the view's.
        mViewModel = createViewModel()
        lifecycle.addObserver(mViewModel)
    }

    fun applyContrast() {
        // Recolors the whole view tree only when ContrastManager is enabled; before the view
        // exists, nothing happens.
        if (ContrastManager.isEnabled) {
            view?.applyContrastRecursive()
        }
    }

    /**
     * 模拟返回键事件，失败时直接关闭当前 Activity
     */
    fun sendBackKeyAsync() {
        // Instrumentation's synchronous key injection cannot run on the main thread, so it runs on
        // a new thread; if injection throws, the activity is finished if the fragment is still
        // attached.
        Thread {
            try {
                val inst = Instrumentation()
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
            } catch (e: Exception) {
                if (activity != null) {
                    requireActivity().finish()
                }
            }
        }.start()
    }

    /**
     * 检查 Fragment 是否已初始化 binding。
     *
     * @return 是否已初始化
     */
    fun hasBinding(): Boolean = this::binding.isInitialized

    /**
     * 检查 Fragment 是否已初始化 viewModel。
     *
     * @return 是否已初始化
     */
    fun hasViewModel(): Boolean = this::mViewModel.isInitialized
}
