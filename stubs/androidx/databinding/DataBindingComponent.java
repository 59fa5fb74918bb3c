// Stand-in for the data binding runtime's DataBindingComponent (see ViewDataBinding): this
// project's bindings use no instance adapters, so it declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
