package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_sms: one conversation in the SMS list, with the sender's number, the
 * last message, its time and a dot while it is unread.
 */
public abstract class SmsItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView unreadIndicator;
    public final AppCompatTextView contentView;
    public final AppCompatTextView phoneView;
    public final AppCompatTextView timeView;

    public SmsItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, AppCompatImageView unreadIndicator, AppCompatTextView contentView, AppCompatTextView phoneView, AppCompatTextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.unreadIndicator = unreadIndicator;
        this.contentView = contentView;
        this.phoneView = phoneView;
        this.timeView = timeView;
    }

    public static SmsItemBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sms, null, false, DataBindingUtil.getDefaultComponent());
    }
}
