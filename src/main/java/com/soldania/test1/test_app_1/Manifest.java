/*
 * Holds a single custom permission name as a string constant.
 */
package com.soldania.test1.test_app_1;

public final class Manifest {
    public static final class permission {
        public static final String permission1 = "permission1";
    }
}
