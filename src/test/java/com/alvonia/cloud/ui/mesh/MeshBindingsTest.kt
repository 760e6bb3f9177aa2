/*
 * Inflates the mesh pages' view bindings outside any activity and checks that the views the pages
 * reach through them exist, along with the radio group's starting check and a guide text that can
 * be set and read back.
 */
package com.alvonia.cloud.ui.mesh

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.cloud.ActivityMeshHomeBinding
import app.cloud.MeshStatusBinding
import app.cloud.MeshTroubleBinding
import com.alvonia.cloudapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The mesh pages' layouts bind the views the pages use (home page, trouble guide), as the
 * pages inflate them through the mapper.
 */
@RunWith(RobolectricTestRunner::class)
class MeshBindingsTest {
    /**
     * Themed with AppTheme, so theme attributes in the layouts resolve without an activity.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun theHomePageBindsItsSwitchContainerAndPlaceholder() {
        val binding = ActivityMeshHomeBinding.inflate(inflater)
        assertEquals(R.id.w0, binding.radioGroup.checkedRadioButtonId)
        assertNotNull(binding.layoutContent.findViewById(R.id.j3))
        assertNotNull(binding.layoutPlaceholder.root)
        assertNotNull(binding.btnAction)
    }

    @Test
    fun aGuidePageShowsItsPictureAndText() {
        val binding = MeshStatusBinding.inflate(inflater)
        binding.contentView.text = "step"
        assertEquals("step", binding.contentView.text.toString())
        assertNotNull(binding.iconView)
    }

    @Test
    fun theTroublePageHasAContainerForItsSteps() {
        // The trouble binding is built through inflateGuide, the path its page uses.
        val binding = MeshTroubleBinding.inflateGuide(inflater)
        assertNotNull(binding.root.findViewById(R.id.j3))
        assertNotNull(binding.nextButton)
    }
}
