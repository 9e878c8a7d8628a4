// Stand-in for androidx.databinding.DataBindingComponent (AndroidX data binding runtime). The
// project's bindings only pass a component through; the app declares no binding adapters, so the
// component has no members.
package androidx.databinding;

/**
 * Supplies the binding adapters of a data binding; handed from inflate/bind to the mapper.
 */
public interface DataBindingComponent {
}
