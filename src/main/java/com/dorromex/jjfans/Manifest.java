/*
 * Holds the custom permission name for push messages as a string constant.
 */
package com.dorromex.jjfans;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.dorromex.jjfans.permission.JPUSH_MESSAGE";
    }
}
