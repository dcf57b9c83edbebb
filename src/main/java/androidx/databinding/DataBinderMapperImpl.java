package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (generated per app by the data-binding compiler): it joins the
 * app module's mapper, which in turn lists the library modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new me.obteno.io.cps.DataBinderMapperImpl());
  }
}
