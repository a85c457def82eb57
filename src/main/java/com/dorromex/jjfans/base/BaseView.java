/*
 * Declares the callbacks a view gets for a network failure or an empty result.
 */
package com.dorromex.jjfans.base;

public interface BaseView {
    void onNetError();
    void onEmpty();
}
