/*
 * Runs text entered into a TextView through EmojiCompat once it has loaded, and has the view's
 * existing text reprocessed when loading ends. filter reads the load state. In states 0 and 3 it
 * registers a lazily created callback and returns the input unchanged. In state 1 it processes
 * only the inserted range. The callback holds the view and the filter weakly. It reprocesses the
 * whole text only if this exact filter is still in the view's filter array and the view is
 * attached to a window.
 */
package app.cloud;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {

    public final TextView textView;
    /**
     * Created on first use by getEmojiCallback and then reused, so repeated filter calls register
     * the same callback object.
     */
    public EmojiCompat.d callback;

    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }

    public final EmojiCompat.d getEmojiCallback() {
        if (callback == null) {
            callback = new EmojiTextViewCallback(textView, this);
        }
        return callback;
    }


    /**
     * A negative offset means it is absent. With both offsets valid a range is selected. Otherwise
     * the single non-negative offset becomes the cursor, and with both negative the selection is
     * left untouched. Example: start -1 and end 4 put the cursor at 4.
     */
    public static void setSelectionSafely(final Spannable sp, final int start, final int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(sp, start, end);
        } else if (start >= 0) {
            Selection.setSelection(sp, start);
        } else if (end >= 0) {
            Selection.setSelection(sp, end);
        }
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // In a layout editor preview the input passes through without calling EmojiCompat.
        if (textView.isInEditMode()) {
            return source;
        }
        final int loadState = EmojiCompat.b().d();
        switch (loadState) {
            case 0:
            case 3:
                EmojiCompat.b().s(getEmojiCallback());
                return source;

            case 1:
                // True only when the field is empty and the replaced range is 0..0, so the text is
                // being placed into an empty field.
                final boolean keyboardInsert = dend == 0 && dstart == 0 && dest.length() == 0;
                // the view's own full text set into an empty field is passed through unchanged
                if (keyboardInsert && source == textView.getText()) {
                    return source;
                }
                if (source != null) {
                    CharSequence subSeq = source;
                    // Only the start..end slice is processed, so a larger source is cut down
                    // first. A source that is already the full range is used as it is.
                    if (start != 0 || end != source.length()) {
                        subSeq = source.subSequence(start, end);
                    }
                    return EmojiCompat.b().p(subSeq, 0, subSeq.length());
                }
                // A null return tells InputFilter to accept the original replacement.
                return source;

            // Any other state passes the input through and registers no callback.
            default:
                return source;
        }
    }

    public static class EmojiTextViewCallback extends EmojiCompat.d {

        /**
         * Weak references keep the callback, once registered with EmojiCompat, from holding the
         * view or the filter in memory.
         */
        public final Reference<TextView> viewRef;
        public final Reference<EmojiInputFilter> filterRef;

        public EmojiTextViewCallback(
                final TextView textView,
                final EmojiInputFilter inpFilter
        ) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(inpFilter);
        }

        @Override
        public void b() {
            super.b();

            final TextView textView = this.viewRef.get();
            final InputFilter filter = this.filterRef.get();

            if (filter != null && textView != null && isFilterAttached(textView, filter)) {
                // A detached view is skipped, even when the filter is still attached.
                if (!textView.isAttachedToWindow()) return;
                final CharSequence text = textView.getText();
                final CharSequence processed = EmojiCompat.b().o(text);
                // This is an identity check: the same object back means nothing changed, so
                // setText and the selection restore are skipped.
                if (text == processed) {
                    return;
                }
                // The selection is read from the processed text before setText, so the caret can
                // be restored on it afterwards.
                final int selStart = Selection.getSelectionStart(processed);
                final int selEnd = Selection.getSelectionEnd(processed);

                textView.setText(processed);
                if (processed instanceof Spannable) {
                    setSelectionSafely((Spannable) processed, selStart, selEnd);
                }
            }
        }

        /**
         * Matches by identity, so an equal but different filter instance does not count as
         * attached.
         */
        public final boolean isFilterAttached(final TextView textView, final InputFilter filter) {
            if (filter == null || textView == null) {
                return false;
            }
            final InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return false;
            }
            for (int i = 0; i < filters.length; i++) {
                final InputFilter item = filters[i];
                if (item == filter) {
                    return true;
                }
            }
            return false;
        }

    }//EmojiTextViewCallback

}
