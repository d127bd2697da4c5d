/*
 * Holds HostTypeChecker, a source-only annotation marking the int host type (0, 1, 2) taken by
 * ApiClient and BaseUrls.
 */
package com.zenvafen.luckygold2.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HostType {

    /* RetentionPolicy.SOURCE：源码有效，编译后的class取消
     * RetentionPolicy.CLASS：在class有效，运行时取消
     * RetentionPolicy.RUNTIME：运行时有效
     * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {

    }
}
