package com.valrevio.wheel;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_action_search=0x7f02010b;
        public static final int ic_launcher=0x7f02010c;
        public static final int wheel_bg=0x7f020263;
        public static final int wheel_val=0x7f020264;
    }
    public static final class string {
        public static final int app_name=0x7f09001a;
        public static final int hello_world=0x7f09001b;
    }
}
