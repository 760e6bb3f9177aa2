/*
 * View binding for a profile's schedule block, built only through bind. bind looks up five
 * children under a root that must be a LinearLayout and keeps them, with the root, in public final
 * fields. The caller reaches the schedule RecyclerView and the empty text through them and gets
 * the block back from getRoot. A missing child stops bind with a NullPointerException naming that
 * id.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * Holds the views of a parental control profile's schedule block (its title row, the add icon,
 * the edit link, the list of schedules and the text shown when there are none), found by id
 * under a LinearLayout root.
 */
public final class FooterBarBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatImageView addButton;

    public final AppCompatTextView editButton;

    public final AppCompatTextView emptyText;

    public final LinearLayout titleRow;

    public final RecyclerView scheduleList;

    public FooterBarBinding(LinearLayout rootView, AppCompatImageView addButton, AppCompatTextView editButton,
                            AppCompatTextView emptyText, LinearLayout titleRow, RecyclerView scheduleList) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.editButton = editButton;
        this.emptyText = emptyText;
        this.titleRow = titleRow;
        this.scheduleList = scheduleList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child by id; the exception names the first one that is missing.
     */
    public static FooterBarBinding bind(View rootView) {
        // id keeps the last id tried, so after a break the message names the view that was not
        // found.
        int id;
        // A failed lookup breaks out to the throw below; only when all five are found does the
        // return run. The order is add icon, edit link, empty text, title row, list, so the first
        // missing one in that order is reported.
        missingId: {
            id = R.id.schedule_add_button;
            // findChildViewById looks only below rootView, never at rootView itself.
            AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.schedule_edit_button;
            AppCompatTextView editButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.schedule_empty_text;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.schedule_title_row;
            LinearLayout titleRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }
            id = R.id.schedule_list;
            RecyclerView scheduleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (scheduleList == null) {
                break missingId;
            }
            // rootView is cast last, so a root that is not a LinearLayout throws
            // ClassCastException only after all children were found.
            return new FooterBarBinding((LinearLayout) rootView, addButton, editButton, emptyText, titleRow,
                    scheduleList);
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
