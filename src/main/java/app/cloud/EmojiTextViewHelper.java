/*
 * Adds or removes emoji processing on a TextView by editing its input filter array and by wrapping
 * or unwrapping its transformation method. The outer class forwards every call to one delegate,
 * which is picked in the constructor. EnabledHelper does the work: it keeps an enabled flag and
 * one EmojiInputFilter that it appends. DisabledHelper wraps an EnabledHelper and checks on each
 * call whether EmojiCompat is configured; until it is, it leaves the TextView's filters and
 * transformation method as they are. setEnabled rewrites the transformation method first, then the
 * filters.
 */
package app.cloud;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    /**
     * Set once in the constructor and never replaced, so which kind of helper is used can't change
     * later.
     */
    public final EmojiHelperBase delegate;

    public EmojiTextViewHelper(@NonNull TextView textView, boolean expectInitializedEmojiCompat) {
        ArgumentChecks.checkNotNull(textView, "textView cannot be null");
        // With false, DisabledHelper checks EmojiCompat.isConfigured() on every call, not only
        // here, so emoji handling starts working if EmojiCompat is configured later.
        if (!expectInitializedEmojiCompat) {
            delegate = new DisabledHelper(textView);
        } else {
            delegate = new EnabledHelper(textView);
        }
    }

    @NonNull
    public InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
        return delegate.applyFilters(filters);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void setAllCaps(boolean allCaps) {
        delegate.setAllCaps(allCaps);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    @Nullable
    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return delegate.wrapTransformationMethod(transformationMethod);
    }


    /**
     * The common contract of both helpers; the outer class calls them only through this type.
     */
    public abstract static class EmojiHelperBase {
        public abstract InputFilter[] applyFilters(InputFilter[] filters);

        public abstract boolean isEnabled();

        public abstract void setAllCaps(boolean allCaps);

        public abstract void setEnabled(boolean enabled);

        public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);
    }

    public static class DisabledHelper extends EmojiHelperBase {

        /**
         * Holds the enabled flag even while EmojiCompat is unconfigured, so a value set early is
         * kept for later calls.
         */
        public final EnabledHelper enabledDelegate;

        public DisabledHelper(@NonNull TextView textView) {
            super();
            enabledDelegate = new EnabledHelper(textView);
        }


        @Override
        public InputFilter[] applyFilters(InputFilter[] filters) {
            return isEmojiUnsupported() ? filters : enabledDelegate.applyFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabledDelegate.isEnabled();
        }

        @Override
        public void setAllCaps(boolean allCaps) {
            if (isEmojiUnsupported()) {
                return;
            }
            enabledDelegate.setAllCaps(allCaps);
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (isEmojiUnsupported()) {
                // Only records the flag; the TextView isn't touched until EmojiCompat is
                // configured and a later call applies it.
                enabledDelegate.setEnabledInternal(enabled);
            } else {
                enabledDelegate.setEnabled(enabled);
            }

        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return isEmojiUnsupported() ? transformationMethod : enabledDelegate.wrapTransformationMethod(transformationMethod);
        }

        /**
         * Not cached: each call asks EmojiCompat again.
         */
        public final boolean isEmojiUnsupported() {
            return !EmojiCompat.isConfigured();
        }

    }

    public static class EnabledHelper extends EmojiHelperBase {
        public final TextView textView;
        public final EmojiInputFilter emojiFilter;
        /**
         * Starts true; applyFilters and wrapTransformationMethod both branch on it.
         */
        public boolean enabled;

        public EnabledHelper(@NonNull TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public InputFilter[] applyFilters(InputFilter[] filters) {
            return enabled ? appendEmojiFilter(filters) : removeEmojiFilters(filters);

        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setAllCaps(boolean allCaps) {
            // Only true re-wraps the current transformation method; false leaves it as it is.
            if (allCaps) {
                updateTransformationMethod();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Transformation method first, then filters; each step reads the TextView's current
            // value and writes back the result for the new flag.
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return enabled ? createEmojiTransformation(transformationMethod) : unwrapTransformationMethod(transformationMethod);
        }

        /**
         * Returns the same array when this helper's own filter is already in it (an identity
         * check). Otherwise it returns a copy one longer with the filter last, e.g. [A, B] becomes
         * [A, B, emojiFilter]. The input array is never modified.
         */
        public final InputFilter[] appendEmojiFilter(InputFilter[] filters) {
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                if (filters[i] == emojiFilter) return filters;
            }
            final InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = emojiFilter;
            return newFilters;
        }

        /**
         * Keys are the indexes of every EmojiInputFilter, matched by type, so filters added by
         * other helpers are found too.
         */
        public final SparseArray findEmojiFilters(InputFilter[] filters) {
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < filters.length; i++) {
                InputFilter inputFilter2 = filters[i];
                if (inputFilter2 instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter2);
                }
            }
            return sparseArray;
        }

        /**
         * Drops every EmojiInputFilter and keeps the rest in order. For example, [A, E1, B, E2]
         * gives keys 1 and 3, a new array of length 2, and the result [A, B]. When none is found,
         * the same array comes back.
         */
        public final InputFilter[] removeEmojiFilters(InputFilter[] filters) {
            SparseArray findEmojiFilters = findEmojiFilters(filters);
            if (findEmojiFilters.size() == 0) {
                return filters;
            }
            int length = filters.length;
            InputFilter[] inputFilterArr = new InputFilter[(filters.length - findEmojiFilters.size())];
            int i2 = 0;
            for (int i = 0; i < length; i++) {
                if (findEmojiFilters.indexOfKey(i) < 0) {
                    inputFilterArr[i2] = filters[i];
                    i2++;
                }
            }
            return inputFilterArr;
        }

        /**
         * Sets the flag without touching the TextView, unlike setEnabled.
         */
        public void setEnabledInternal(boolean enabled) {
            this.enabled = enabled;
        }

        public final TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            // Unwraps one level only: getOriginal of an EmojiTransformationMethod; anything else
            // comes back unchanged.
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).getOriginal() : transformationMethod;
        }

        public final void updateFilters() {
            InputFilter[] filters = textView.getFilters();
            textView.setFilters(applyFilters(filters));
        }

        public void updateTransformationMethod() {
            TransformationMethod transformationMethod = textView.getTransformationMethod();
            textView.setTransformationMethod(wrapTransformationMethod(transformationMethod));
        }

        /**
         * An already wrapped method is returned as is, so wrapping twice still gives one layer. A
         * password method stays unwrapped. Anything else is wrapped, null included, because
         * instanceof is false for null.
         */
        public final TransformationMethod createEmojiTransformation(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            return transformationMethod instanceof PasswordTransformationMethod ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
        }
    }
}
