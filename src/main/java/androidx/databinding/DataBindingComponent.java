package androidx.databinding;

/**
 * The data binding compiler generates this interface in an app, with one getter per class holding
 * instance {@code @BindingAdapter} methods. The app has none, so it is empty; the runtime refers
 * to the type.
 */
public interface DataBindingComponent {
}
