/*
 * Hand-inflated row binding. inflate builds R.layout.item_config_value without a parent, and the
 * constructor looks up the name and value views once.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvonia.cloudapp.R;

/**
 * Binding of a plain row of a VPN config card (R.layout.item_config_value): the item's name and
 * its value.
 */
public final class BooleanFieldModel extends PageBinding {
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvValue;

    private BooleanFieldModel(View root) {
        super(root);
        // Looked up only here. Callers write the item's name and value through these fields.
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvValue = root.findViewById(R.id.tv_value);
    }

    public static BooleanFieldModel inflate(LayoutInflater inflater) {
        return new BooleanFieldModel(inflater.inflate(R.layout.item_config_value, null, false));
    }
}
