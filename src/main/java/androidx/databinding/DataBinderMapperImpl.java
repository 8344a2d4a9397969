package androidx.databinding;

/** The mapper that DataBindingUtil asks: this app's layouts. */
public class DataBinderMapperImpl extends galnelio.ftp.DataBinderMapperImpl {
}
