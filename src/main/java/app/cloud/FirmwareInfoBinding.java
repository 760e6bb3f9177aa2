/*
 * Binds a FirmwareInfo value to three text views of the activity_firmware_info layout. setInfo, or
 * setVariable with the matching id, stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later reads the current, latest and message strings, trims the two version
 * strings with trimAfterHyphen and writes all three into the views. After construction, every
 * change to dirtyFlags happens inside synchronized(this).
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.data.FirmwareInfo;
import com.alvonia.cloudapp.R;

public class FirmwareInfoBinding extends FirmwareInfoBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. Bit 1 means the info changed and bit 2 means a full invalidation;
     * executeBindings reacts to either one.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public FirmwareInfoBinding(DataBindingComponent component, View view) {
        // Collects the 8 views of the layout into an array whose indices the other constructor
        // casts by position.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    public static FirmwareInfoBinding inflate(LayoutInflater inflater) {
        // activity_firmware_info is built by this class, so the mapper's binding is returned as is.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_firmware_info, null, false, BindingScope.getDefaultComponent());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings still has work to do. This binding has no
            // nested bindings to ask.
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 21 is the same id that setInfo reports through notifyPropertyChanged. Any other id is
        // refused by returning false.
        if (21 == variableId) {
            setInfo((FirmwareInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInfo(FirmwareInfo Info) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.firmwareInfo = Info;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setter that runs during this pass sets a
            // fresh bit for the next pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        FirmwareInfo info = this.firmwareInfo;
        String currentFirmware = null;
        String latest_firmware_msg = null;
        String latest_firmware = null;
        String majorCurrent = null;
        String majorLatest = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null info all three strings stay null. The null version strings are still
            // passed through trimAfterHyphen and on to the views.
            if (info != null) {
                currentFirmware = info.getCurrent_firmware();
                latest_firmware_msg = info.getLatest_firmware_msg();
                latest_firmware = info.getLatest_firmware();
            }

            majorCurrent = AppUtils.INSTANCE.trimAfterHyphen(currentFirmware);
            majorLatest = AppUtils.INSTANCE.trimAfterHyphen(latest_firmware);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.currentFirmwareText, majorCurrent);
            TextViewBindingAdapter.setText(this.latestFirmwareText, majorLatest);
            TextViewBindingAdapter.setText(this.latestFirmwareMsgText, latest_firmware_msg);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them. Value 2 is enough because
            // executeBindings only tests mask 3.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor receives a count of 0 observable fields, so there is never a field
        // change to react to.
        return false;
    }

    public FirmwareInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 0 to 3 are tagged views and 4 to 7 are views with ids, as registered in the
        // static block.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (LinearLayout) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags the mapper matched on. The invalidateAll call below then schedules the
        // first bind.
        this.rootLayout.setTag((Object) null);
        this.currentFirmwareText.setTag((Object) null);
        this.latestFirmwareText.setTag((Object) null);
        this.latestFirmwareMsgText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached by id take indices 4 to 7, after the tagged ones.
        sViewsWithIds.put(R.id.latest_firmware_msg_tag, 4);
        sViewsWithIds.put(R.id.current_firmware_separate, 5);
        sViewsWithIds.put(R.id.firmware_update_tag, 6);
        sViewsWithIds.put(R.id.extra_view, 7);
    }
}
