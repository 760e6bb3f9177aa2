/*
 * Configurable confirm dialog: the Factory's create copies its options into fields,
 * createContentView builds the layout from them, and onViewCreated wires the buttons. Depending on
 * the flags, exactly one button layout is shown: a single action button, a stacked pair, or an
 * inline pair. Every button dismisses the dialog before calling its callback; primary buttons call
 * onPrimaryClick and secondary ones call onSecondaryClick.
 */
package app.cloud

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvonia.cloudapp.R

class ConfirmDialogFragment : BaseDialogFragment<ItemLayoutBinding2>() {
    /**
     * These fields are set only by create before the dialog is shown, and createContentView reads
     * them once when it builds the view.
     */
    private var message: String? = null
    private var htmlMessage = false
    private var subtitle: String? = null
    private var centeredText = false
    private var customView: View? = null
    private var singleButton = false
    private var centeredSingleText = false
    private var stacked = false
    private var destructive = false
    /**
     * Label defaults, replaced only when create receives a non-null resource id.
     */
    private var positiveLabelRes: Int = R.string.confirm_dialog_default_positive
    private var negativeLabelRes: Int = R.string.confirm_dialog_default_negative
    private var singleLabelRes: Int = R.string.confirm_dialog_default_single
    private var onPrimaryClick: (() -> Unit)? = null
    private var onSecondaryClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs binding, which createContentView assigns; all five buttons get listeners even
        // though only one layout is visible.
        binding.inlineSecondaryButton.setOnClickListener {
            // Each button dismisses the dialog before running its callback.
            dismiss()
            onSecondaryClick?.invoke()
        }

        binding.inlinePrimaryButton.setOnClickListener {
            dismiss()
            onPrimaryClick?.invoke()
        }

        binding.stackedSecondaryButton.setOnClickListener {
            dismiss()
            onSecondaryClick?.invoke()
        }

        binding.stackedPrimaryButton.setOnClickListener {
            dismiss()
            onPrimaryClick?.invoke()
        }

        // The single button fires the primary callback.
        binding.singleActionButton.setOnClickListener {
            dismiss()
            onPrimaryClick?.invoke()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemLayoutBinding2.inflate(inflater)

        // A non-empty message takes precedence, and customView is added to contentContainer only
        // when the message is null or empty.
        if (!message.isNullOrEmpty()) {
            if (htmlMessage) {
                // Html.fromHtml renders the markup, and LinkMovementMethod makes the links in it
                // clickable.
                binding.messageText.text = Html.fromHtml(message)
                binding.messageText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.messageText.text = message
            }
        } else {
            binding.messageText.visibility = View.GONE
            customView?.let {
                binding.contentContainer.addView(it)
            }
        }

        // With a subtitle, the subtitle is shown and the message keeps its layout color; without
        // one, the message uses dialog_message_text.
        if (!subtitle.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = subtitle
        } else {
            binding.messageText.setTextColor(resources.getColor(R.color.dialog_message_text))
        }

        if (singleButton) {
            // VERTICAL_GRAVITY_MASK and CENTER_VERTICAL masks down to CENTER_VERTICAL, so text
            // that is not centered is only centered vertically; centeredSingleText defaults to
            // true in create.
            binding.messageText.gravity = if (centeredSingleText) Gravity.CENTER else (Gravity.VERTICAL_GRAVITY_MASK and Gravity.CENTER_VERTICAL)
            binding.inlineButtonLayout.visibility = View.GONE
            binding.stackedButtonLayout.visibility = View.GONE
            binding.singleActionButton.visibility = View.VISIBLE
            binding.singleActionButton.text = getString(singleLabelRes)
        } else {
            binding.singleActionButton.visibility = View.GONE
            // The two-button case reads centeredText, which defaults to false, rather than
            // centeredSingleText.
            binding.messageText.gravity = if (centeredText) Gravity.CENTER else (Gravity.VERTICAL_GRAVITY_MASK and Gravity.CENTER_VERTICAL)
            if (stacked) {
                binding.stackedButtonLayout.visibility = View.VISIBLE
                binding.inlineButtonLayout.visibility = View.GONE
                // In both the stacked and inline layouts, the primary button shows the negative
                // label and the secondary button shows the positive label.
                binding.stackedPrimaryButton.text = getString(negativeLabelRes)
                binding.stackedSecondaryButton.text = getString(positiveLabelRes)
                // destructive recolors only the primary button, using a fixed color.
                if (destructive) {
                    binding.stackedPrimaryButton.setTextColor(Color.parseColor("#F5403D"))
                }
            } else {
                binding.inlineButtonLayout.visibility = View.VISIBLE
                binding.stackedButtonLayout.visibility = View.GONE
                binding.inlinePrimaryButton.text = getString(negativeLabelRes)
                binding.inlineSecondaryButton.text = getString(positiveLabelRes)
                if (destructive) {
                    binding.inlinePrimaryButton.setTextColor(Color.parseColor("#F5403D"))
                }
            }
        }

        return binding.root
    }

    companion object Factory {
        /** The factory itself, under the name callers reach it by. */
        @JvmField
        val FACTORY: Factory = this

        /**
         * Null label ids keep the field defaults, and callbacks are stored as given, so a null
         * callback leaves its buttons doing nothing but dismissing.
         */
        fun create(
            message: String? = null,
            htmlMessage: Boolean = false,
            centeredText: Boolean = false,
            customView: View? = null,
            singleButton: Boolean = false,
            stacked: Boolean = false,
            subtitle: String? = null,
            positiveLabelRes: Int? = null,
            negativeLabelRes: Int? = null,
            destructive: Boolean = false,
            singleLabelRes: Int? = null,
            centeredSingleText: Boolean = true,
            onSecondaryClick: (() -> Unit)? = null,
            onPrimaryClick: (() -> Unit)? = null
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            fragment.message = message
            fragment.htmlMessage = htmlMessage
            fragment.subtitle = subtitle
            fragment.centeredText = centeredText
            fragment.customView = customView
            fragment.singleButton = singleButton
            fragment.stacked = stacked
            fragment.destructive = destructive
            fragment.centeredSingleText = centeredSingleText
            positiveLabelRes?.let { fragment.positiveLabelRes = it }
            negativeLabelRes?.let { fragment.negativeLabelRes = it }
            singleLabelRes?.let { fragment.singleLabelRes = it }
            fragment.onPrimaryClick = onPrimaryClick
            fragment.onSecondaryClick = onSecondaryClick
            return fragment
        }
    }
}
