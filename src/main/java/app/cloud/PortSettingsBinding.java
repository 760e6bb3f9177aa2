/*
 * Abstract data binding that holds final references to the views of the port settings layout, plus
 * two inflate methods that create it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class PortSettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AutoFixLayout portsLeft;
    @NonNull
    public final LinearLayout portsRow;
    @NonNull
    public final AutoFixLayout portsMiddle;
    @NonNull
    public final AutoFixLayout portsRight;

    @NonNull
    public final PortGridView portGrid;

    @NonNull
    public final ContentContainer switchTop;
    @NonNull
    public final SwitchRowBinding detailFirst;
    @NonNull
    public final SwitchRowBinding detailSecond;
    @NonNull
    public final ContentContainer switchBottom;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;

    /**
     * Arguments are stored by position, and several names differ from their fields: switchFour,
     * switchSix and switchSeven fill portsLeft, portsMiddle and portsRight. switchFive fills
     * portsRow, switchOne fills portGrid, switchTwo fills switchTop, switchThree fills statusText
     * and switchContainer fills switchBottom.
     */
    public PortSettingsBinding(Object component, View root, int localFieldCount, @NonNull final AppCompatTextView titleText, final androidx.appcompat.widget.AppCompatTextView subtitleText, AutoFixLayout switchFour, LinearLayout switchFive, AutoFixLayout switchSix, AutoFixLayout switchSeven, PortGridView switchOne, ContentContainer switchTwo, final SwitchRowBinding detailFirst, final SwitchRowBinding detailSecond, AppCompatTextView countText, AppCompatTextView switchThree, ContentContainer switchContainer) {
        // component, root and localFieldCount go to ViewDataBinding unchanged.
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.portsLeft = switchFour;
        this.portsRow = switchFive;
        this.portsMiddle = switchSix;
        this.portsRight = switchSeven;

        this.portGrid = switchOne;
        this.switchTop = switchTwo;
        this.detailFirst = detailFirst;
        this.detailSecond = detailSecond;
        this.countText = countText;
        this.statusText = switchThree;
        this.switchBottom = switchContainer;
    }

    public static PortSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses the component from BindingScope.getDefaultComponent() when the caller gives none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static PortSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflated with no parent and not attached. The cast holds only if activity_port_settings
        // produces this binding type.
        return (PortSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_port_settings, (ViewGroup) null, false, component);
    }
}
