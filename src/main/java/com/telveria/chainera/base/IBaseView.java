/*
 * Declares the one callback, onError(String), through which BaseActivity and BaseFragment receive
 * error text.
 */
package com.telveria.chainera.base;

/**
 * desc   : IBaseView部分只负责处理错误信息，onError必须重写
 */
public interface IBaseView {
    void onError(String msg);
}
