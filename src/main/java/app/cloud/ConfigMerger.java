/*
 * Merges two CameraX configs into one read-only OptionsBundle. The second argument is copied as
 * the base, and every option of the first argument is then inserted over it with the first
 * argument's priority. The resolution selector option is the one exception: it is not overwritten
 * but combined through ResolutionSelectors.merge.
 */
package app.cloud;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.Iterator;
import java.util.Objects;

public abstract class ConfigMerger {
    /**
     * True only when both priorities are REQUIRED. Any other pairing, including one REQUIRED and
     * one lower priority, gives false.
     */
    public static boolean bothRequired(Config.OptionPriority optionPriority, Config.OptionPriority optionPriority2) {
        Config.OptionPriority optionPriority3 = Config.OptionPriority.REQUIRED;
        return optionPriority == optionPriority3 && optionPriority2 == optionPriority3;
    }

    public static Config mergeConfigs(Config config, Config config2) {
        // Both null gives the empty bundle. When only config is null, the result is just a copy of
        // config2.
        if (config == null && config2 == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle mergedBundle = config2 != null ? MutableOptionsBundle.from(config2) : MutableOptionsBundle.create();
        if (config != null) {
            Iterator<Config.Option<?>> it = config.listOptions().iterator();
            while (it.hasNext()) {
                // Arguments are swapped here, so inside mergeOption "config" is the base (config2)
                // and "config2" is the overriding config.
                mergeOption(mergedBundle, config2, config, it.next());
            }
        }
        return OptionsBundle.from(mergedBundle);
    }

    public static void mergeOption(MutableOptionsBundle bundle, Config config, Config config2, Config.Option option) {
        if (!Objects.equals(option, ImageOutputConfig.OPTION_RESOLUTION_SELECTOR)) {
            bundle.insertOption(option, config2.getOptionPriority(option), config2.retrieveOption(option));
            return;
        }
        ResolutionSelector resolutionSelector = (ResolutionSelector) config2.retrieveOption(option, null);
        ResolutionSelector resolutionSelector2 = config != null ? (ResolutionSelector) config.retrieveOption(option, null) : null;
        // The base selector is null when the base config is absent or lacks the option. The merged
        // selector keeps the overriding config's priority.
        bundle.insertOption(option, config2.getOptionPriority(option), ResolutionSelectors.merge(resolutionSelector2, resolutionSelector));
    }
}
