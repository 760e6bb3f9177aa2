/*
 * Exposes the generated R.id.edittext view id through one mutable static field.
 */
package app.cloud;

import com.alvonia.cloudapp.R;

public abstract class ResIds {
    public static int resourceId = R.id.edittext;
}
