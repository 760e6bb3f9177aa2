/*
 * Base for list screens: it supplies the list layout binding and the default title bar, and during
 * initDeviceControl it builds the RecyclerView first and then the header. Subclasses provide the
 * adapter and the header view. The adapter they return is kept in a property that is public to
 * read but set only here, and it is attached to the list with a divider and an empty-state
 * observer.
 */
package com.alvonia.cloud.ui.parent

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.BaseListAdapter
import app.cloud.BaseViewModel
import app.cloud.EmptyStateController
import app.cloud.ListActivityBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

abstract class CommonListActivity<T, VM : BaseViewModel>
    : BaseActivity<VM, ListActivityBinding>() {

    var adapter: BaseListAdapter? = null
        private set

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground()
    }

    override fun createBinding(): ListActivityBinding {
        return ListActivityBinding.inflate(layoutInflater)
    }

    abstract fun createAdapter(): BaseListAdapter

    abstract fun createHeaderView(): View

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupRecyclerView()
        addHeaderView()
    }

    fun addHeaderView() {
        binding.headerContainer.addView(createHeaderView())
    }

    private fun setupRecyclerView() {
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be loaded.
            val divider = this@CommonListActivity.getDrawable(R.drawable.list_divider)!!
            setDrawable(divider)
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.setHasFixedSize(true)
        // createAdapter runs here, so adapter stays null until initDeviceControl reaches this
        // step.
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter

        adapter?.registerAdapterDataObserver(
            EmptyStateController(
                binding.recyclerView,
                binding.emptyState.root
            )
        )
    }
}
