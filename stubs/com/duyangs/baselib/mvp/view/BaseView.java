/*
 * Stands in for com.duyangs.baselib.mvp.view.BaseView of the duyangs base library.
 */
package com.duyangs.baselib.mvp.view;

/**
 * Marker for the view side of a contract.
 */
public interface BaseView {
}
