/*
 * Holds typed references to the views of the activity_schedule_rule layout and inflates that
 * layout through the data binding runtime. The constructor hands the component, root and local
 * field count to ViewDataBinding and then stores each view it is given. inflate passes
 * BindingScope's default component to inflateWithComponent, which inflates with no parent and
 * casts the result to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public abstract class DetailListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView titleOne;
    @NonNull
    public final AppCompatTextView titleTwo;
    @NonNull
    public final ConstraintLayout layoutOne;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;

    /**
     * The arguments come in a different order from the field declarations: titleOne and titleTwo
     * precede listView, so a subclass must follow this order.
     */
    public DetailListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatTextView titleOne,
            AppCompatTextView titleTwo,
            RecyclerView listView,
            ConstraintLayout layoutOne,
            ConstraintLayout layoutTwo,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView labelFour,
            AppCompatTextView labelFive
    ) {
        // localFieldCount goes to ViewDataBinding unchanged, so it must match the number of
        // observed local fields the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.listView = listView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithComponent with the default component from BindingScope.
        return inflateWithComponent(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The null parent and false attach flag mean the returned root has no parent. The caller has
     * to add it to a view hierarchy or set it as content itself.
     */
    @NonNull
    public static DetailListBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // The cast relies on activity_schedule_rule producing a DetailListBinding.
        return (DetailListBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.activity_schedule_rule, null, false, component);
    }
}
