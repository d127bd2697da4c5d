package com.kuaiyou.util;

/** Stand-in for the Kuaiyou (AdView) SDK constants (not served by any registry): the version this stand-in reports. */
public class AdConstants {
    public static final int VERSION = 1;
}
