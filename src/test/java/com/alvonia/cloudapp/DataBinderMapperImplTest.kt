/*
 * Checks DataBinderMapperImpl both through DataBindingUtil, as the screens use it, and by calling
 * the mapper directly. A layout inflated with data binding, or a plain root bound by its tag, must
 * yield its generated binding class, and an include must get its own binding. A wrong tag, a
 * missing tag and a layout the mapper does not list each have a fixed outcome. getLayoutId must
 * map a layout tag back to its id.
 */
package com.alvonia.cloudapp

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.cloud.ItemInputSelectionBinding
import app.cloud.LayoutIptvBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The mapper's rules, reached as the screens reach them: DataBindingUtil inflates and binds
 * through the generated glue, which hands each layout to this module's DataBinderMapperImpl.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * A themed inflater, so that layouts which resolve theme attributes can inflate.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    private val mapper = DataBinderMapperImpl()

    @Test
    fun aLayoutInflatesToTheBindingOfItsCode() {
        val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_input_selection, null, false)
        assertTrue(row is ItemInputSelectionBinding)
        // A root inflated without data binding is bound by its tag; its include gets its own binding.
        val iptv = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(R.layout.layout_iptv, null))
        assertTrue(iptv is LayoutIptvBinding)
        assertTrue((iptv as LayoutIptvBinding).E.modeSwitch.root.parent === iptv.E.root)
    }

    @Test
    fun aRootWithTheWrongTagNamesItsLayout() {
        // The root carries another layout's tag, so the mapper throws IllegalArgumentException.
        // Its message names the expected layout and the tag it got.
        val root = inflater.inflate(R.layout.item_input_selection, null).apply { tag = "layout/layout_iptv_0" }
        val error = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, root, R.layout.item_input_selection)
        }
        assertEquals("The tag for item_input_selection is invalid. Received: layout/layout_iptv_0", error.message)
    }

    @Test
    fun aRootWithoutTagThrows() {
        val root = inflater.inflate(R.layout.item_input_selection, null).apply { tag = null }
        // assertThrows also passes on any subclass of RuntimeException, so only some runtime
        // failure is pinned here.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, root, R.layout.item_input_selection) }
        // DataBindingUtil refuses such a root before it asks the mapper.
        assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(root) }
    }

    @Test
    fun aLayoutTheMapperDoesNotListGivesNoBinding() {
        // h3 is inflated by the IPTV view itself, without data binding.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.h3, null, false))
        // Asked directly for a layout it does not list, the mapper gives null.
        assertNull(mapper.getDataBinder(null, inflater.inflate(R.layout.h3, null), R.layout.h3))
    }

    @Test
    fun getLayoutIdMapsATagBackToItsLayout() {
        // A tag of the form "layout/<name>_0" maps to that layout's id. A tag with another suffix,
        // or null, gives 0.
        assertEquals(R.layout.layout_iptv, mapper.getLayoutId("layout/layout_iptv_0"))
        assertEquals(R.layout.item_input_selection, mapper.getLayoutId("layout/item_input_selection_0"))
        assertEquals(0, mapper.getLayoutId("layout/layout_iptv_1"))
        assertEquals(0, mapper.getLayoutId(null))
    }
}
