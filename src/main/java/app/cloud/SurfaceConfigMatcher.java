/*
 * Pairs stored SurfaceConfig entries with a requested list so that each stored entry supports the
 * request entry it is paired with. Configs are added through addConfig. findMatchingConfigs tries
 * every ordering from permutationsOf, built by permute, and returns the first ordering that works,
 * arranged like the request.
 */
package app.cloud;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SurfaceConfigMatcher {
    public final List configs;

    public SurfaceConfigMatcher() {
        this.configs = new ArrayList();
    }

    /**
     * Works depth-first: position idx takes each value below size that no earlier position holds,
     * and each full buffer is cloned into resultList. With size 3, this yields 6 arrays, starting
     * with {0,1,2} and {0,2,1}.
     */
    public static void permute(List resultList, int size, int[] buffer, int idx) {
        if (idx >= buffer.length) {
            resultList.add(buffer.clone());
            return;
        }
        for (int i = 0; i < size; i++) {
            boolean shouldSwap = true;
            for (int j = 0; j < idx; j++) {
                if (i == buffer[j]) {
                    shouldSwap = false;
                    break;
                }
            }
            if (shouldSwap) {
                buffer[idx] = i;
                permute(resultList, size, buffer, idx + 1);
            }
        }
    }

    /**
     * Builds all count! orderings up front, for example 40320 arrays for 8 configs. A count of 0
     * yields one empty array.
     */
    public final List permutationsOf(int count) {
        ArrayList arrayList = new ArrayList();
        permute(arrayList, count, new int[count], 0);
        return arrayList;
    }

    public boolean addConfig(SurfaceConfig surfaceConfig) {
        return this.configs.add(surfaceConfig);
    }

    /**
     * Returns an empty list for an empty request, and null when the sizes differ or no ordering
     * works. buffer[index] is the request entry paired with stored config index, and the result is
     * filled by request position, so result entry i supports request entry i.
     */
    public List findMatchingConfigs(List list) {
        if (list.isEmpty()) {
            return new ArrayList();
        }
        if (list.size() != this.configs.size()) {
            return null;
        }
        SurfaceConfig[] matchingConfigs = new SurfaceConfig[list.size()];
        for (Object permutation : permutationsOf(configs.size())) {
            int[] buffer = (int[]) permutation;
            boolean match = true;
            for (int index = 0; index < configs.size(); index++) {
                if (buffer[index] >= list.size()) continue;
                match &= ((SurfaceConfig) configs.get(index)).isSupported((SurfaceConfig) list.get(buffer[index]));
                // Stops checking this ordering at the first unsupported pair. Slots already
                // written are overwritten by the next ordering tried.
                if (!match) break;
                matchingConfigs[buffer[index]] = (SurfaceConfig) configs.get(index);
            }
            if (match) {
                // Arrays.asList returns a fixed-size list backed by the array.
                return Arrays.asList(matchingConfigs);
            }
        }
        return null;
    }
}
