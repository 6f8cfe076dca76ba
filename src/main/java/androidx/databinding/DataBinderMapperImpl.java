/*
 * Supplies the single mapper that data binding uses to find each layout's binding class.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates when it loads. It adds the app's mapper, and
 * MergedDataBinderMapper.addMapper then adds that mapper's dependencies, the base adapters' and the
 * video-call module's, so every data-binding layout of the app resolves through this one instance.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The constructor is package-private, so only classes in androidx.databinding can create this
   * mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.vellator.doctor.DataBinderMapperImpl());
  }
}
