// Stands in for com.mbg.library's IRefreshListener: pull-down (positive) and pull-up (negative).
package com.mbg.library;

public interface IRefreshListener {
    void onPositiveRefresh();

    void onNegativeRefresh();
}
