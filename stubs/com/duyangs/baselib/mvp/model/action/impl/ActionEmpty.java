/*
 * Stands in for com.duyangs.baselib.mvp.model.action.impl.ActionEmpty of the duyangs base library.
 */
package com.duyangs.baselib.mvp.model.action.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;

/**
 * An action with nothing to cancel: cancel() does nothing.
 */
public final class ActionEmpty implements Action {
    public static final Action ACTION_EMPTY = new ActionEmpty();

    private ActionEmpty() {
    }

    @Override
    public void cancel() {
    }
}
