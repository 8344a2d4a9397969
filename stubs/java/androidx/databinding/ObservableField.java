package androidx.databinding;

/** Stand-in for data binding's runtime: a value that tells its observers when it is set to another. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
