package androidx.databinding;

public class DataBinderMapperImpl extends DataBinderMapper.MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melberio.chayen.DataBinderMapperImpl());
  }
}
