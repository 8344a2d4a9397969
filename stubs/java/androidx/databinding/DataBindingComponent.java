package androidx.databinding;

/** Stand-in for data binding's runtime: the app sets no binding adapters of its own. */
public interface DataBindingComponent {
}
