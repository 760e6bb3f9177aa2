/*
 * Data binding for layout R.layout.e2, exposing two edit texts, a title text view and a content
 * LinearLayout as fields set by the constructor.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alvonia.cloudapp.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding2 extends ViewDataBinding {
    public final AppCompatEditText firstInput;
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleView;
    public final AppCompatEditText secondInput;

    public EditFormBinding2(Object obj, View view, int variableId, AppCompatEditText firstInput, AppCompatEditText secondInput, AppCompatTextView title, LinearLayout content) {
        super(obj, view, variableId);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.titleView = title;
        this.contentLayout = content;
    }

    public static EditFormBinding2 inflateDefault(LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditFormBinding2 inflateWithComponent(LayoutInflater inflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself;
        // the cast requires that layout's binding to extend this class.
        return (EditFormBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.e2, null, false, obj);
    }
}
