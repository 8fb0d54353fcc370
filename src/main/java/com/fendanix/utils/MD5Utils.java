/*
 * Delegates hashing to AgentWebUtils.md5, so the output matches that library's exactly.
 */
package com.fendanix.utils;

import com.just.agentweb.AgentWebUtils;

public class MD5Utils {

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 text, as AgentWebUtils.md5 gives it.
     */
    public static String md5Decode32(String text) {
        return AgentWebUtils.md5(text);
    }
}
