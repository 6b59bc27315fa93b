/*
 * Stands in for com.duyangs.baselib.mvp.annotation.Autowired of the duyangs base library.
 */
package com.duyangs.baselib.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the class to instantiate for a presenter field. BasePresenter fills each annotated field
 * with a new instance of value(). On a model interface it only documents an implementation and is
 * not read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Autowired {
    Class<?> value();
}
