/*
 * Runtime-visible marker for fields; DataManager tags its RetrofitService field with it.
 */
package com.beltaza.user.base.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Http {
}
