package me.obteno.io.architecture.data.source;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks data sources that need to access the local device storage
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface Local {
}
