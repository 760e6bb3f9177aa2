/*
 * Inflates the weekday row layout and keeps its root LinearLayout and its day label text view for
 * the caller to fill; nothing is bound here.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of a day-picker row (R.layout.item_weekday): the day's label, shown selected while
 * the day is ticked.
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView dayText;

    private ItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dayText) {
        this.rootView = rootView;
        this.dayText = dayText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML are not applied, so
        // whoever adds the row must give it layout params.
        View root = inflater.inflate(R.layout.item_weekday, null, false);
        // The cast assumes the layout's root is a LinearLayout. findViewById returns null when
        // R.id.day_text is absent, and that null would land in the @NonNull field.
        return new ItemBinding((LinearLayout) root, root.findViewById(R.id.day_text));
    }
}
