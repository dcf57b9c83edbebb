package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the component that gives bindings their
 * instance binding adapters. This app's adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
