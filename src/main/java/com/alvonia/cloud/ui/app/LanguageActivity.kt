/*
 * Builds its rows in code from the languages list and checks the row whose tag equals the current
 * app locale tags. A tap on a row stores that tag, posts LanguageEvent and closes the page.
 */
package com.alvonia.cloud.ui.app

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.LanguageEvent
import app.cloud.PhoneBoundViewModel
import app.cloud.BaseScrollableListBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * The language page of the side drawer: the system's language or one the app offers. A pick is
 * kept as the app's locale (AppCompat stores it), LanguageEvent tells the open pages, and the page
 * closes.
 */
class LanguageActivity : BaseActivity<PhoneBoundViewModel, BaseScrollableListBinding>() {

    /** Language tags offered, with their labels; the empty tag follows the system. */
    private val languages = listOf(
        "" to R.string.language_system,
        "en" to R.string.language_english,
        "zh-CN" to R.string.language_chinese
    )

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): BaseScrollableListBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_languages, null, false)

    override fun initDeviceControl() {
        super.initDeviceControl()
        // An empty locale list gives "", which matches the system row. A list set to zh-CN gives
        // "zh-CN". A list with several tags, such as "en,fr", matches no row.
        val current = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Rows are plain views built here rather than inflated from a layout.
                val row = AppCompatCheckedTextView(parent.context)
                row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
                // setPadding takes pixels, so these values do not scale with screen density.
                row.setPadding(48, 36, 48, 36)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (tag, label) = languages[position]
                val row = holder.itemView as AppCompatCheckedTextView
                row.setText(label)
                // current is read once when the page is built, which is enough because any pick
                // closes the page.
                row.isChecked = tag == current
                // The listener is set again on every bind, because recycled rows may have held
                // another language.
                row.setOnClickListener { selectLanguage(tag) }
            }

            override fun getItemCount(): Int = languages.size
        }
    }

    private fun selectLanguage(tag: String) {
        // An empty tag gives an empty list, which returns the app to the system's language.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
        // Posted after the locale is stored, so pages that receive the event can read the new
        // locale.
        EventBus.getDefault().post(LanguageEvent())
        finish()
    }
}
