package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate. Every binding
 * adapter the app declares is a static function, so the component supplies no adapter instances.
 */
public interface DataBindingComponent {
}
