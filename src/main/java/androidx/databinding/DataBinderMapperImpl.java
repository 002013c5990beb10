package androidx.databinding;

/**
 * The mapper the Android build generates for the app: DataBindingUtil reaches the app's own
 * mapper (and the library mappers it lists) through this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telveria.chainera.DataBinderMapperImpl());
  }
}
