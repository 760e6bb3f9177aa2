/*
 * Registers the app's own binding mapper with MergedDataBinderMapper, so layout lookups by
 * DataBindingUtil reach the app's bindings.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the Android build would generate it: it
 * merges the app's own mapper, which brings in the base adapters' mapper as its dependency.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvonia.cloudapp.DataBinderMapperImpl());
  }
}
