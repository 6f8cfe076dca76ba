package androidx.databinding;

/**
 * The component that bindings receive at inflate and bind time. The project declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
