/*
 * Stands in for com.duyangs.baselib.mvp.model.action.face.Action of the duyangs base library.
 */
package com.duyangs.baselib.mvp.model.action.face;

/**
 * Handle on work started by a model, returned so that a presenter can cancel it.
 */
public interface Action {
    void cancel();
}
