/*
 * Drives the log-in screen through the base class's helpers and checks where each attempt ends:
 * the seeded account reaches MainActivity, while a refused or empty password leaves LoginActivity
 * on top with a toast.
 */
package com.zenvafen.luckygold2;

import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log-in with a seeded account; a wrong password shows the server's message, an empty field the screen's own. */
public class LoginTest extends Luckygold2Test {

    @Test
    public void seededAccountReachesMain() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        // setUpRunner sets App.userInfo to null before every test, so a user id here can only have
        // come from this log-in.
        assertEquals("10001", App.userInfo.getUserId());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = startToLogin();
        logIn(login, PHONE, "wrong-password");
        assertTrue(runner.runUntil(() -> "密码错误".equals(AppRunner.lastToast()), 20000));
        assertTrue(runner.current instanceof LoginActivity);
    }

    @Test
    public void emptyPasswordShowsMessage() throws Exception {
        LoginActivity login = startToLogin();
        logIn(login, PHONE, "");
        // The wait is shorter than in the server cases because this message is expected from the
        // screen alone, with no server answer needed.
        assertTrue(runner.runUntil(() -> "请输入密码".equals(AppRunner.lastToast()), 5000));
        assertTrue(runner.current instanceof LoginActivity);
    }
}
