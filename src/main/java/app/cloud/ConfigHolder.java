/*
 * Wraps one PairSequence reference, set at construction and left publicly mutable.
 */
package app.cloud;

public class ConfigHolder {
    public PairSequence settings;

    public ConfigHolder(PairSequence _settings) {
        settings = _settings;
    }
}
