/*
 * Immutable value that pairs a primary ConfigKey and an optional secondary ConfigKey with a
 * PointPair score, compared field by field with null-safe equality.
 */
package app.cloud;

import java.util.Objects;

public final class AspectSelection {

    public final PointPair score;

    public final ConfigKey primary;

    /**
     * May be null; hasNoSecondary reports exactly that case, and equals, hashCode and toString all
     * accept it.
     */
    public final ConfigKey secondary;

    public AspectSelection(ConfigKey configKey, ConfigKey configKey2, PointPair pointPair) {
        this.primary = configKey;
        this.secondary = configKey2;
        this.score = pointPair;
    }

    public PointPair getScore() {
        return this.score;
    }

    public ConfigKey getPrimary() {
        return this.primary;
    }

    public ConfigKey getSecondary() {
        return this.secondary;
    }

    public boolean hasNoSecondary() {
        return this.secondary == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AspectSelection)) {
            return false;
        }
        AspectSelection aspectSelection = (AspectSelection) obj;
        return Objects.equals(this.primary, aspectSelection.primary) && Objects.equals(this.secondary, aspectSelection.secondary) && Objects.equals(this.score, aspectSelection.score);
    }

    @Override
    public int hashCode() {
        // XOR makes swapping primary and secondary give the same hash, but equals still tells such
        // pairs apart.
        return (Objects.hashCode(this.primary) ^ Objects.hashCode(this.secondary)) ^ Objects.hashCode(this.score);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("[ ").append(this.primary).append(" , ").append(this.secondary).append(" : ");
        PointPair score = this.score;
        // Only the score's key is printed, not the whole pair. For example, primary A, no
        // secondary and key 5 give "[ A , null : 5 ]".
        return builder.append(score == null ? "null" : (Object) Integer.valueOf(score.getKey())).append(" ]").toString();
    }
}
