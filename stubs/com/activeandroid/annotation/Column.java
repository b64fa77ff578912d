// Stand-in for ActiveAndroid's @Column annotation (com.michaelpardo:activeandroid is not served).
// Names the SQLite column a Model field is stored in; read at run time by com.activeandroid.TableInfo.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * Required here; ActiveAndroid defaults it to empty and then uses the field name.
     */
    String name();
}
