/*
 * Contract through which the host app reports its login state and current user details.
 */
package com.belratix.newssdk.itf;

import com.belratix.newssdk.bean.UserInfo;

public interface AppUserItf {
    boolean isLogin();//调用第三方接口判断是否登陆接口
    UserInfo getUserinfo();//调用第三方登陆接口获取详细信息接口
}
