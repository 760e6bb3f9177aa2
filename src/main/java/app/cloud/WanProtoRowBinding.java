/*
 * Wraps an already created protocol row and its text view. bind looks the text view up once and
 * keeps both in final fields.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the protocol row of the quick setup's internet step (R.id.layout_proto); the step opens the protocol choice from its root.
 */
public final class WanProtoRowBinding implements ViewBinding {

    public final View rootView;
    public final AppCompatTextView textProto;

    public WanProtoRowBinding(View rootView, AppCompatTextView textProto) {
        this.rootView = rootView;
        this.textProto = textProto;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WanProtoRowBinding bind(View rootView) {
        // findViewById returns null when the row has no R.id.text_proto child; textProto is then
        // null rather than failing here.
        return new WanProtoRowBinding(rootView, (AppCompatTextView) rootView.findViewById(R.id.text_proto));
    }
}
