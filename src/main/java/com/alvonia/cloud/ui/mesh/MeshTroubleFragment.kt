/*
 * Offers two troubleshooting entries and a close button. Each entry opens MeshTroubleActivity with
 * its own trouble type string under troubleTypeKey, then applies the custom enter and exit
 * transition. Close calls dismissDialog.
 */
package com.alvonia.cloud.ui.mesh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cloud.BaseBindingFragment2
import app.cloud.MeshTroubleBinding
import com.alvonia.cloudapp.R

class MeshTroubleFragment : BaseBindingFragment2<MeshTroubleBinding>() {

    init {
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setBinding has to run before binding is read, because every listener below is attached
        // through it.
        setBinding(MeshTroubleBinding.inflate(inflater))
        binding.powerItem.setOnClickListener {
            val intent = Intent(
                context,
                MeshTroubleActivity::class.java
            )
            // Only 'power' and 'reset' are sent from here, one per entry, under the same key.
            intent.putExtra(MeshTroubleActivity.troubleTypeKey, "power")
            // The transition call that follows must come right after startActivity to take effect,
            // and it casts the fragment's context to Activity.
            startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
        binding.resetItem.setOnClickListener {
            val intent = Intent(
                context,
                MeshTroubleActivity::class.java
            )
            intent.putExtra(MeshTroubleActivity.troubleTypeKey, "reset")
            startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
        binding.closeButton.setOnClickListener { dismissDialog() }
        return binding.root
    }
}
