/*
 * Declares the internet detail screen's views: the included error and progress bindings, the four
 * section layouts and the scrolling content. All are final and passed in by the concrete binding.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_internet_detail: the internet connection details in four
 * sections, with the loading block and the message block shown when loading fails.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public final BindingHelper errorBinding;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final ProgressBinding progress;
    public final ScrollView contentView;

    /**
     * Sections are passed in the order four, one, two, three, which is the field order and not
     * their numeric order. All four are LinearLayout, so a wrong order would still compile.
     */
    public DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BindingHelper errorBinding, LinearLayout sectionFour, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, ProgressBinding progress, ScrollView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorBinding = errorBinding;
        this.sectionFour = sectionFour;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.progress = progress;
        this.contentView = contentView;
    }
}
