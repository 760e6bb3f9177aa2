/*
 * Creates a camera2 InputConfiguration by passing width, height and format straight to its
 * constructor.
 */
package app.cloud;

import android.hardware.camera2.params.InputConfiguration;

public abstract class InputConfigurationFactory {
    public static InputConfiguration create(int i, int i2, int i3) {
        return new InputConfiguration(i, i2, i3);
    }
}
