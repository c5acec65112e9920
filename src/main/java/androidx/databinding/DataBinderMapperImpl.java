package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil loads (data binding generates it per app): it merges the app's own
 * mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fensara.live.DataBinderMapperImpl());
    }
}
