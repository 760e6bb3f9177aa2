/*
 * Maps device identifiers to image names and loads device pictures with Glide. resolveModelName
 * reconciles productModel with extModel through Constant's model map. resolveDeviceKey looks up
 * productKey and that name in modelImageMap. getDeviceImageRes turns the result into a "dimg_"
 * mipmap id. loadDeviceImage uses that id as the placeholder for routers while Glide fetches the
 * URL from App.getImageUrl.
 */
package com.alvonia.cloud.utils;

import static kotlin.TuplesKt.to;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alvonia.cloud.App;
import com.alvonia.cloud.data.DeviceType;
import com.alvonia.cloudapp.R;

import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device model -> mipmap resource name, and helpers to load device/router images.
 */
public final class DeviceImageHelper {

    /**
     * Model or product key to image base name; many models share one picture. Lookups are exact
     * and case-sensitive, and values are lowercased later, e.g. "AP3000E-Wall" gives
     * "AP3600E_Wall" and then the resource "dimg_ap3600e_wall".
     */
    public static final Map<String, String> modelImageMap = MapsKt.mapOf(
            to("LT300-Outdoor", "LT300_Outdoor"), to("AP3600E-Wall", "AP3600E_Wall"), to("AP3600E", "AP3600E_Wall"),
            to("AP3000E-Wall", "AP3600E_Wall"), to("AP1300E-Wall", "AP3600E_Wall"), to("LT400", "LT400"), to("WR1200", "WR1200"),
            to("WR300S", "WR1200"), to("WR1300", "WR1300"), to("P4", "P4"), to("WR21000", "P4"), to("M6500", "P4"),
            to("P2", "P4"), to("M11000", "P4"), to("WR1300S", "WR1300S"), to("WR3600E", "WR3600E"), to("WR36E", "WR3600E"),
            to("WR6500E", "WR3600E"), to("LT500", "WR2100"), to("WR2100", "WR2100"), to("X6", "WR2100"), to("LT500", "WR2100"),
            to("LT500D", "WR2100"), to("RE1200", "RE3600"), to("RE1800", "RE3600"), to("RE3600", "RE3600"), to("RE1500", "RE3600"),
            to("RE3000", "RE3600"), to("M1300", "M2100"), to("M2100", "M2100"), to("M1800", "M2100"), to("M1200", "M2100"),
            to("M3000", "M2100"), to("M3600", "M2100"), to("M1500", "M2100"), to("LT15V", "LT15V"), to("LT350", "LT15V"),
            to("LT700V", "LT15V"), to("LT500E", "LT15V"), to("LT700E", "LT15V"), to("LT15E", "LT15V"), to("LT400E", "LT15V"),
            to("LT400V", "LT15V"), to("LT400VD", "LT15V"), to("LT500V", "LT15V"), to("LT18", "P5"), to("P5", "P5"),
            to("LT700", "P5"), to("LT12", "P5"), to("WR3000", "WR3000"), to("WR1500", "WR3000"), to("WR15", "WR3000"),
            to("LT500-Outdoor", "AP3000_Outdoor"), to("LT400-Outdoor", "AP3000_Outdoor"), to("LT700-Outdoor", "AP3000_Outdoor"),
            to("AP1300-Outdoor", "AP3000_Outdoor"), to("AP1200-Outdoor", "AP3000_Outdoor"), to("AP3000-Outdoor", "AP3000_Outdoor"),
            to("AP1300", "AP1200"), to("AP3000", "AP1200"), to("AP1200", "AP1200"), to("AP6500", "AP1200"), to("AP6000", "AP1200"),
            to("AP3600", "AP1200"), to("AP11000", "AP1200"), to("WR1300E", "WR1300E"), to("WR13E", "WR1300E"),
            to("TR1200", "WR1200E"), to("TR3000", "WR1200E"), to("TR30", "WR1200E"), to("TR1300", "WR1200E"),
            to("LT300", "WR1200E"), to("LT3", "WR1200E"), to("WR300", "WR1200E"), to("WR3", "WR1200E"),
            to("WR1200E", "WR1200E"), to("WR12E", "WR1200E"), to("WR1300R", "WR1200E"), to("WR3000E", "WR3000E"),
            to("AP1300D", "WR3000E"), to("WR3000P", "WR3000P"), to("WR3000S", "WR3000P"), to("WR3000H", "WR3000P"),
            to("WR11000", "WR11000"), to("WR6500", "WR11000"), to("WR6500H", "WR11000"), to("WR3600H", "AP3000D"),
            to("WR3600", "AP3000D"), to("AP3000D", "AP3000D"), to("IR04", "IR04"), to("RE300", "RE300"), to("LT450", "LT450"),
            to("AP1300-Wall", "AP1300_Wall"), to("AP3000-Wall", "AP1300_Wall")
    );

    /**
     * Instance passed as the receiver to loadDeviceImage$default.
     */
    public static final DeviceImageHelper INSTANCE = new DeviceImageHelper();

    // Applies the default values for the arguments flagged in mask.
    public static void loadDeviceImage$default(DeviceImageHelper helper, Context context, ImageView view,
                                               String productModel, String extModel, String productKey,
                                               DeviceType deviceType, int mask, Object unused) {
        // Bits 4, 8, 0x10 and 0x20 flag the third to sixth parameters. Each flagged string becomes
        // null and a flagged type becomes ROUTER, e.g. mask 0x30 keeps both models, drops
        // productKey and loads a router image.
        helper.loadDeviceImage(context, view, (mask & 4) != 0 ? null : productModel,
                (mask & 8) != 0 ? null : extModel, (mask & 0x10) != 0 ? null : productKey,
                (mask & 0x20) != 0 ? DeviceType.ROUTER : deviceType);
    }

    /**
     * Resolves the image name for a device from its product key or model name.
     */
    public static String resolveDeviceKey(String productModel, String extModel, String productKey) {
        // Without a productKey the image depends only on the resolved model name.
        if (TextUtils.isEmpty(productKey)) {
            return modelImageMap.get(resolveModelName(productModel, extModel));
        }
        String name = resolveModelName(productModel, extModel);
        // When extModel did not override the model, productKey wins and the name is the fallback.
        // Otherwise the order is productKey, then the resolved name, then the raw productModel.
        // Example: productKey "WR3" gives "WR1200E" whatever the models are.
        if (Intrinsics.areEqual(name, productModel)) {
            String img = modelImageMap.get(productKey);
            return img != null ? img : modelImageMap.get(name);
        }
        String img = modelImageMap.get(productKey);
        if (img == null) {
            img = modelImageMap.get(name);
            if (img == null) {
                img = modelImageMap.get(productModel);
            }
        }
        return img;
    }

    /**
     * Get mipmap resource ID for device/router image.
     */
    public static int getDeviceImageRes(Context context, String productModel, String extModel, String productKey) {
        String key = resolveDeviceKey(productModel, extModel, productKey);
        // A null or empty key, including an unmapped model, gives the generic router icon.
        if (TextUtils.isEmpty(key)) {
            return R.mipmap.ic_router_default;
        }
        try {
            Resources res = context.getResources();
            String pkg = context.getPackageName();
            // Locale.ROOT keeps the lowercasing independent of the device language.
            String name = "dimg_" + key.toLowerCase(Locale.ROOT);
            // getIdentifier returns 0 when no mipmap with that name exists; the catch covers only
            // exceptions, not that case.
            return res.getIdentifier(pkg + ":mipmap/" + name, null, null);
        } catch (Exception e) {
            return R.mipmap.ic_router_default;
        }
    }

    public static String resolveModelName(String productModel, String extModel) {
        // With no productModel, only extModel's mapping counts, and it may be null. The
        // productModel is kept when extModel is empty or maps to the same name; otherwise
        // extModel's mapped name replaces it.
        if (TextUtils.isEmpty(productModel)) {
            return (String) Constant.Companion.getModelMap().get(extModel);
        }
        if (TextUtils.isEmpty(extModel) || Intrinsics.areEqual(productModel, Constant.Companion.getModelMap().get(extModel))) {
            return productModel;
        }
        return (String) Constant.Companion.getModelMap().get(extModel);
    }

    /**
     * The form the Kotlin pages call without a device type: a router's image.
     */
    public static void loadDeviceImage(Context context, ImageView view, String productModel, String extModel,
                                       String productKey) {
        // Equivalent to passing DeviceType.ROUTER explicitly.
        loadDeviceImage(context, view, productModel, extModel, productKey, DeviceType.ROUTER);
    }

    /**
     * Load device image into ImageView via Glide (router uses a model-specific placeholder).
     */
    public static void loadDeviceImage(Context context, ImageView view, String productModel, String extModel,
                                      String productKey, DeviceType deviceType) {
        // Only routers get a model-specific placeholder; every other type shows ic_device_default
        // while loading.
        int placeholderRes = (deviceType == DeviceType.ROUTER)
                ? getDeviceImageRes(context, productModel, extModel, productKey)
                : R.mipmap.ic_device_default;
        BaseRequestOptions<?> options = new RequestOptions().placeholder(placeholderRes);
        // For routers, extModel's mapped name goes into the URL lookup; other types pass null.
        String model = (deviceType == DeviceType.ROUTER) ? (String) Constant.Companion.getModelMap().get(extModel) : null;
        // The address comes from the cloud's image list; while it names none, Glide keeps the
        // placeholder.
        String url = App.getImageUrl(productModel, model, productKey);
        // Glide.with(context) ties the request to that context's lifecycle, so a finishing
        // activity cancels the load.
        Glide.with(context).load(url).apply(options).into(view);
    }
}
