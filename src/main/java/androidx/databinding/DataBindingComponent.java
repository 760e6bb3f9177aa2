package androidx.databinding;

/**
 * The component interface that the Android build generates for an app's binding adapters. This app
 * declares its adapters as static methods, so the interface has no getters; bindings pass it along.
 */
public interface DataBindingComponent {
}
