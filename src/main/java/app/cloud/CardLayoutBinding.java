/*
 * Data-binding base holding a card layout's three text views and one image view as public final
 * fields, each set once by the constructor.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class CardLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView footerText;

    /**
     * The first three arguments go to ViewDataBinding unchanged; the three AppCompatTextView
     * arguments are positional (title, subtitle, footer), so swapping them still compiles.
     */
    public CardLayoutBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
                             AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.iconImage = appCompatImageView;
        this.footerText = appCompatTextView3;
    }
}
