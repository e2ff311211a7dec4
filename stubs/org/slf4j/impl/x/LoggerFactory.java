package org.slf4j.impl.x;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Stand-in for the renamed slf4j binding package that XLLog imports: hands on to the served
 * org.slf4j.LoggerFactory (bound to logback-android).
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return org.slf4j.LoggerFactory.getLogger(clazz);
    }

    public static Logger getLogger(String name) {
        return org.slf4j.LoggerFactory.getLogger(name);
    }

    public static ILoggerFactory getILoggerFactory() {
        return org.slf4j.LoggerFactory.getILoggerFactory();
    }
}
