package com.ralnorio.base.mvp;

/**
 * 定义加载标识层的行为
 */
public interface LoadingView {

    /**
     * 显示加载完成的内容
     */
    void showContent();

    /**
     * 显示加载错误信息时候的图标
     */
    void showError();
}
