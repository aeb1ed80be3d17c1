// What the data binding compiler generates into an app (not a served library class): the mapper
// DataBindingUtil loads, merging the modules' mappers. The app's own mapper,
// com.galratra.android.DataBinderMapperImpl, collects the chat's and the OCR's as its
// dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galratra.android.DataBinderMapperImpl());
    addMapper(new com.welnolor.mobilechat.DataBinderMapperImpl());
    addMapper(new com.welnolor.mobileocr.DataBinderMapperImpl());
  }
}
