/*
 * Holds the app's custom permission names, C2D_MESSAGE and MAPS_RECEIVE, as string constants for
 * use in code.
 */
package com.torvira.highclassdeluxe;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torvira.highclassdeluxe.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.torvira.highclassdeluxe.permission.MAPS_RECEIVE";
    }
}
