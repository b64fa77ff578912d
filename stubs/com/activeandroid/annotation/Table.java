// Stand-in for ActiveAndroid's @Table annotation (com.michaelpardo:activeandroid is not served).
// Names the SQLite table a Model subclass is stored in; read at run time by com.activeandroid.TableInfo.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
