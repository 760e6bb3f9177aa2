/*
 * Stores floats in a two-level map, keyed first by an object and then by a string, where each pair
 * holds a float array indexed by position. Reads return NaN for a missing key, a null entry or an
 * index past the array's end. Writes create or grow arrays as needed.
 */
package app.cloud;

import java.util.Arrays;
import java.util.HashMap;

public class FloatStore {
    public HashMap entries = new HashMap();

    public float getFloat(Object obj, String str, int i) {
        if (!this.entries.containsKey(obj)) {
            return Float.NaN;
        }
        HashMap map = (HashMap) this.entries.get(obj);
        if (map == null || !map.containsKey(str)) {
            return Float.NaN;
        }
        float[] fArr = (float[]) map.get(str);
        if (fArr == null) {
            return Float.NaN;
        }
        if (fArr.length > i) {
            return fArr[i];
        }
        return Float.NaN;
    }

    /**
     * New arrays are sized to index + 1 and the earlier slots stay 0. So putting 2.5 at index 3
     * first gives [0, 0, 0, 2.5], and a later read of index 1 returns 0, not NaN.
     */
    public void putFloat(Object obj, String str, int i, float f) {
        if (!this.entries.containsKey(obj)) {
            HashMap map = new HashMap();
            float[] fArr = new float[i + 1];
            fArr[i] = f;
            map.put(str, fArr);
            this.entries.put(obj, map);
            return;
        }
        HashMap map2 = (HashMap) this.entries.get(obj);
        if (map2 == null) {
            map2 = new HashMap();
        }
        if (!map2.containsKey(str)) {
            float[] fArr2 = new float[i + 1];
            fArr2[i] = f;
            map2.put(str, fArr2);
            this.entries.put(obj, map2);
            return;
        }
        float[] fArr3 = (float[]) map2.get(str);
        if (fArr3 == null) {
            fArr3 = new float[0];
        }
        if (fArr3.length <= i) {
            // Arrays.copyOf keeps the existing values and pads the new slots with zeros.
            fArr3 = Arrays.copyOf(fArr3, i + 1);
        }
        fArr3[i] = f;
        map2.put(str, fArr3);
    }
}
