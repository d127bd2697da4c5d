package com.zenvafen.luckygold2;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** Job 1: the splash gets a token, checks the version and, with no saved log-in, opens log-in. */
public class SplashTest extends Luckygold2Test {

    @Test
    public void freshInstallReachesLogin() throws Exception {
        assertNotNull(startToLogin().findViewById(R.id.tvLogin));
    }
}
