/*
 * Holds a title text view and a subtitle text view, which the constructor stores after passing the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public TwoTextBinding(Object obj, View view, int i, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(obj, view, i);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
