// What the data binding compiler generates into an app (not a served library class): the
// component interface the bindings take. The app's binding adapters are all static, so it asks
// for no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
