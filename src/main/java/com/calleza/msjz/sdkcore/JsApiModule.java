/*
 * Runtime-retained type annotation read by SDKManager.enableApiModule. An empty value means the
 * class's simple name becomes the registry key. The JsApiFactory.class default for factory means
 * the annotated class itself is instantiated as the factory.
 */
package com.calleza.msjz.sdkcore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JsApiModule注解是用于将某些JsApi类和某些工厂打包在一起的annotation。
 * 注解规则如下：
 * value 这是用于定义某个factory对象的名称空间的字段，默认的value值是当前注解的类名。
 * factory 这是我们对应工厂类的字段。默认情况下，我们认为我们使用当前类来实现JsApiFactory
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsApiModule {

    String value() default "";

    Class<? extends JsApiFactory> factory() default JsApiFactory.class;
}
