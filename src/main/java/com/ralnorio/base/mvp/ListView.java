package com.ralnorio.base.mvp;

import java.util.List;

/**
 * 定义列表数据类型的MVP View
 */

public interface ListView<T> extends DataView<List<T>> {
}
