// Stand-in for the maker's platform library (not served by any registry).
package com.peldalin.paltform.constants;

public class CommonConstant {
    public static final String EXCEPTION_PREFIX = "DP";
    public static final String SYSTEM_UNKNOWN = "UNKNOWN";
}
