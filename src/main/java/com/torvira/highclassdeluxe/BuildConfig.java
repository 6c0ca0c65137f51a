package com.torvira.highclassdeluxe;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
