/*
 * Binds an EthPortInfo to a row that has a label and a speed icon. It accepts either
 * EthPortItemBinding or IconTextBindingBase and takes the same two views from either one. The icon
 * is picked from the port speed band and from whether getWan() is exactly Boolean.TRUE.
 */
package app.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.EthPortInfo;
import com.alvonia.cloudapp.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EthPortViewHolder extends BaseItemViewHolder {

    public final ViewBinding binding;

    public EthPortViewHolder(View view, Function1 onClick, ViewBinding viewBinding, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // This is the default-argument form: bit 1 of i drops view and bit 4 drops the binding.
        this((i & 1) != 0 ? null : view, onClick, (i & 4) != 0 ? null : viewBinding);
    }

    public EthPortViewHolder(View view, Function1 onClick, ViewBinding viewBinding) {
        // The binding's root is used when there is one; otherwise the plain view is used.
        super((viewBinding == null || viewBinding.getRoot() == null) ? view : viewBinding.getRoot(), onClick, false, 4, null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        binding = viewBinding;
    }

    @Override
    public void bind(Object obj) {
        bindItem((EthPortInfo) obj);
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void bindItem(EthPortInfo data) {
        Intrinsics.checkNotNullParameter(data, "item");
        ViewBinding viewBinding = binding;
        if (viewBinding != null) {
            boolean z = viewBinding instanceof EthPortItemBinding;
            // With any other binding type both views stay null, so nothing is set on the row.
            TextView labelView = z ? ((EthPortItemBinding) viewBinding).labelView : viewBinding instanceof IconTextBindingBase ? ((IconTextBindingBase) viewBinding).labelView : null;
            AppCompatImageView speedIconView = z ? ((EthPortItemBinding) viewBinding).speedIconView : viewBinding instanceof IconTextBindingBase ? ((IconTextBindingBase) viewBinding).speedIconView : null;
            if (labelView != null) {
                labelView.setText(data.getLabel());
            }
            int speed = data.getSpeed();
            // The bands are 10–100 and 1000–2500. Every other speed, including 0, 101–999 and
            // negative values, takes the last branch. A null getWan() counts as not WAN.
            if (10 <= speed && speed < 101) {
                if (Intrinsics.areEqual(data.getWan(), Boolean.TRUE)) {
                    if (speedIconView != null) {
                        speedIconView.setImageResource(R.mipmap.l1);
                    }
                } else if (speedIconView != null) {
                    speedIconView.setImageResource(R.mipmap.i1);
                }
            } else if (1000 <= speed && speed < 2501) {
                if (Intrinsics.areEqual(data.getWan(), Boolean.TRUE)) {
                    if (speedIconView != null) {
                        speedIconView.setImageResource(R.mipmap.m1);
                    }
                } else if (speedIconView != null) {
                    speedIconView.setImageResource(R.mipmap.j1);
                }
            } else if (Intrinsics.areEqual(data.getWan(), Boolean.TRUE)) {
                if (speedIconView != null) {
                    speedIconView.setImageResource(R.mipmap.n1);
                }
            } else if (speedIconView != null) {
                speedIconView.setImageResource(R.mipmap.k1);
            }
            // Speeds above 2500 first get the last-branch icon and are then overwritten here. For
            // example, speed 10000 with WAN true sets n1 and then m1, the same icon as the
            // 1000–2500 band.
            if (data.getSpeed() > 2500) {
                if (Intrinsics.areEqual(data.getWan(), Boolean.TRUE)) {
                    if (speedIconView != null) {
                        speedIconView.setImageResource(R.mipmap.m1);
                    }
                } else if (speedIconView != null) {
                    speedIconView.setImageResource(R.mipmap.j1);
                }
            }
        }
    }
}
