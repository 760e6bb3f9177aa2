/*
 * Holds shared emitter instances and builds an emitter sequence from a vector builder.
 */
package app.cloud;

public abstract class Emitters {
    public static final EmitterSequence EMPTY = new EmitterSequence();
    public static final DefaultEmitter DEFAULT = new DefaultEmitter();

    public static EmitterSequence of(VectorBuilder vectorBuilder) {
        // An empty builder (size below 1) gets the shared EMPTY instance rather than a new
        // sequence.
        return vectorBuilder.size() < 1 ? EMPTY : new EmitterSequence(vectorBuilder);
    }
}
