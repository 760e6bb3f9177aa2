/*
 * Gives a TextView emoji-compat support by passing input filters, transformation methods, all-caps
 * and the enabled state straight to one EmojiInternalHelper created for that view; only
 * readAttributes has logic of its own, reading the enabled state from XML.
 */
package app.cloud;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextHelper {
    public final EmojiInternalHelper internalHelper;
    public final TextView textView;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.internalHelper = new EmojiInternalHelper(textView, false);
    }

    public InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        return this.internalHelper.applyFilters(inputFilterArr);
    }

    public boolean isEnabled() {
        return this.internalHelper.isEnabled();
    }

    /**
     * Emoji compat stays enabled unless the style explicitly sets the attribute. The second
     * argument is used as the default style attribute. The TypedArray is recycled in finally
     * before setEnabled runs, so a read failure still releases it.
     */
    public void readAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableIds.textViewAttrs, i, 0);
        boolean enabled = true;
        try {
            if (obtainStyledAttributes.hasValue(StyleableIds.textViewEmojiCompatEnabled)) {
                enabled = obtainStyledAttributes.getBoolean(StyleableIds.textViewEmojiCompatEnabled, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public void setAllCaps(boolean allCaps) {
        this.internalHelper.setAllCaps(allCaps);
    }

    public void setEnabled(boolean enabled) {
        this.internalHelper.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return this.internalHelper.wrapTransformationMethod(transformationMethod);
    }
}
