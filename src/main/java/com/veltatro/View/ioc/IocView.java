package com.veltatro.View.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that BaseActivity.injectViews fills with findViewById(id). The event names
 * are handler methods on the activity, bound through IocEventListener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IocView {
    int id();

    String click() default "";

    String longClick() default "";

    String itemClick() default "";

    String itemLongClick() default "";
}
