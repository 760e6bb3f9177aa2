/*
 * Exposes the file-import row's views and the title and file name it shows. inflate creates the
 * row through data binding. setTitle and setFileName are left to the concrete binding, while
 * getFileName reads the field back.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.layout_vpn_import_file: a title and the name of the imported file, with
 * buttons to pick a file and to clear it.
 */
public abstract class ConfigFieldViewModel extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView fileNameText;
    public final AppCompatImageView btnClear;
    public final AppCompatTextView btnSelect;

    /**
     * Writing these public fields directly does not call setTitle or setFileName, so whatever the
     * concrete setters do is skipped.
     */
    public String title;
    public String fileName;

    public ConfigFieldViewModel(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView fileNameText, AppCompatImageView btnClear, AppCompatTextView btnSelect) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.fileNameText = fileNameText;
        this.btnClear = btnClear;
        this.btnSelect = btnSelect;
    }

    public abstract void setTitle(String title);

    public abstract void setFileName(String fileName);

    public static ConfigFieldViewModel inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ConfigFieldViewModel inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ConfigFieldViewModel) ViewDataBinding.inflateInternal(inflater, R.layout.layout_vpn_import_file, null, false, component);
    }

    /** The fileName last set or edited in the row. */
    public String getFileName() {
        // Returns the field as it stands, which is null until a value is given to it.
        return fileName;
    }
}
