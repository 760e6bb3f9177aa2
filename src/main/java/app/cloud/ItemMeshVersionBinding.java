/*
 * Holds the views of one firmware version row: a name and version, and a latest-version row whose
 * button area pairs an upgrade image with a progress bar. Inflation goes through data binding, so
 * the concrete subclass comes from R.layout.item_firmware_version.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_firmware_version: a mesh node's name and firmware version, and the row
 * with the latest version and the upgrade button (or the upgrading spinner).
 */
public abstract class ItemMeshVersionBinding extends ViewDataBinding {
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvVersion;
    public final LinearLayout latestVersionRow;
    public final AppCompatTextView tvLatestVersion;
    public final FrameLayout upgradeAvailableGroup;
    public final AppCompatImageView btnUpgrade;
    public final ProgressBar upgradingIndicator;

    /**
     * The seven views are stored in the order the generated subclass passes them. localFieldCount
     * goes unchanged to ViewDataBinding.
     */
    public ItemMeshVersionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvName, AppCompatTextView tvVersion, LinearLayout latestVersionRow, AppCompatTextView tvLatestVersion, FrameLayout upgradeAvailableGroup, AppCompatImageView btnUpgrade, ProgressBar upgradingIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvVersion = tvVersion;
        this.latestVersionRow = latestVersionRow;
        this.tvLatestVersion = tvLatestVersion;
        this.upgradeAvailableGroup = upgradeAvailableGroup;
        this.btnUpgrade = btnUpgrade;
        this.upgradingIndicator = upgradingIndicator;
    }

    public static ItemMeshVersionBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and is not attached, using BindingScope's default
        // component. The cast relies on the layout's generated binding extending this class.
        return (ItemMeshVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_firmware_version, null, false, BindingScope.getDefaultComponent());
    }
}
