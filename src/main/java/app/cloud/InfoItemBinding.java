/*
 * View binding for an item layout whose root is a ConstraintLayout. bind looks up twelve required
 * child views by resource ID and, only if every one is found, wraps them together with the root in
 * a holder whose fields are final. The lookups run in a fixed order, and the id variable always
 * holds the ID last tried. As a result, a failure throws a NullPointerException naming the first
 * missing view. getRoot returns the root view that bind received.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

public final class InfoItemBinding implements ViewBinding {
    /**
     * This is the view passed to bind itself, cast rather than looked up, so bind requires that
     * view to be a ConstraintLayout or the cast throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    @NonNull
    public final AppCompatTextView textThird;

    @NonNull
    public final AppCompatImageView imageThird;

    @NonNull
    public final AppCompatImageView imageFourth;

    @NonNull
    public final AppCompatImageView imageFifth;

    @NonNull
    public final AppCompatImageView imageSixth;

    @NonNull
    public final AppCompatImageView imageSeventh;

    @NonNull
    public final AppCompatImageView imageEighth;

    /**
     * Found by R.id.content_layout among the root's children, so it is a different view from
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public InfoItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView imageFirst,
            @NonNull AppCompatImageView imageSecond,
            @NonNull AppCompatTextView textFirst,
            @NonNull AppCompatTextView textSecond,
            @NonNull AppCompatTextView textThird,
            @NonNull AppCompatImageView imageThird,
            @NonNull AppCompatImageView imageFourth,
            @NonNull AppCompatImageView imageFifth,
            @NonNull AppCompatImageView imageSixth,
            @NonNull AppCompatImageView imageSeventh,
            @NonNull AppCompatImageView imageEighth,
            @NonNull ConstraintLayout contentLayout) {
        // Each field is assigned once here; the @NonNull annotations document the contract but do
        // not check the arguments at runtime.
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.imageEighth = imageEighth;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static InfoItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when the chain falls through, it still
        // names the missing view. For example, if image_first and image_second exist but
        // text_first does not, id is R.id.text_first when the exception is built.
        int id = R.id.image_first;
        // findChildViewById searches the given view's children, not the view itself, and returns
        // null when nothing has the ID. A match of the wrong class fails the implicit cast with
        // ClassCastException instead.
        AppCompatImageView imageFirst = ViewBindings.findChildViewById(view, id);
        if (imageFirst != null) {
            id = R.id.image_second;
            AppCompatImageView imageSecond = ViewBindings.findChildViewById(view, id);
            if (imageSecond != null) {
                id = R.id.text_first;
                AppCompatTextView textFirst = ViewBindings.findChildViewById(view, id);
                if (textFirst != null) {
                    id = R.id.text_second;
                    AppCompatTextView textSecond = ViewBindings.findChildViewById(view, id);
                    if (textSecond != null) {
                        id = R.id.text_third;
                        AppCompatTextView textThird = ViewBindings.findChildViewById(view, id);
                        if (textThird != null) {
                            id = R.id.image_third;
                            AppCompatImageView imageThird = ViewBindings.findChildViewById(view, id);
                            if (imageThird != null) {
                                id = R.id.image_fourth;
                                AppCompatImageView imageFourth = ViewBindings.findChildViewById(view, id);
                                if (imageFourth != null) {
                                    id = R.id.image_fifth;
                                    AppCompatImageView imageFifth = ViewBindings.findChildViewById(view, id);
                                    if (imageFifth != null) {
                                        id = R.id.image_sixth;
                                        AppCompatImageView imageSixth = ViewBindings.findChildViewById(view, id);
                                        if (imageSixth != null) {
                                            id = R.id.image_seventh;
                                            AppCompatImageView imageSeventh = ViewBindings.findChildViewById(view, id);
                                            if (imageSeventh != null) {
                                                id = R.id.image_eighth;
                                                AppCompatImageView imageEighth = ViewBindings.findChildViewById(view, id);
                                                if (imageEighth != null) {
                                                    id = R.id.content_layout;
                                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                    if (contentLayout != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null; any null skips out of the nesting to the
                                                        // throw below.
                                                        return new InfoItemBinding((ConstraintLayout) view, imageFirst, imageSecond, textFirst, textSecond, textThird, imageThird, imageFourth, imageFifth, imageSixth, imageSeventh, imageEighth, contentLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full resource name for the message, so the
        // error shows a readable name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
