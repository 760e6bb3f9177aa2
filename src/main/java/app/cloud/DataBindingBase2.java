/*
 * Declares the nine views of the no-device help page as final fields, set once by the concrete
 * binding, with no variables to bind.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_not_found_help: the help page shown when no device is found,
 * with numbered steps, bullet lists and pictures.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {
    public final AppCompatTextView headerText;
    public final AppCompatImageView headerImage;
    public final AppCompatImageView middleImage;
    public final AppCompatImageView footerImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tipText;
    public final AppCompatTextView extraText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout rootLayout;

    /**
     * Arguments follow the field order: header text, then the three images, then the title, tip,
     * extra and subtitle texts, with the root layout last. Views of the same type could be swapped
     * and still compile, so keep this order in step with the subclass that calls it.
     */
    public DataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView headerText, AppCompatImageView headerImage, AppCompatImageView middleImage, AppCompatImageView footerImage, AppCompatTextView titleText, AppCompatTextView tipText, AppCompatTextView extraText, AppCompatTextView subtitleText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.headerImage = headerImage;
        this.middleImage = middleImage;
        this.footerImage = footerImage;
        this.titleText = titleText;
        this.tipText = tipText;
        this.extraText = extraText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }
}
