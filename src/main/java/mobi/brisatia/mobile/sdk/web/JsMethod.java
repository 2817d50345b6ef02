package mobi.brisatia.mobile.sdk.web;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a WebNativeInterface method that pages may call by its value. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    String value();

    String desc() default "";

    String version() default "1.0";

    /**
     * When false, the bridge does not find the method.
     */
    boolean enable() default true;
}
