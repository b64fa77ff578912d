/*
 * The constructor registers the app's mapper with the merged base class; it is package-private, so
 * only code in androidx.databinding can create this class.
 */
package androidx.databinding;

/**
 * The data binding compiler generates this class in an app; DataBindingUtil creates it with
 * {@code new DataBinderMapperImpl()}. It hands every lookup to the app's own mapper, which in turn
 * names the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvinor.selftapingapp.DataBinderMapperImpl());
  }
}
