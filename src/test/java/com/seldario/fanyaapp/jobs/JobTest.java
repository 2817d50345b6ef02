package com.seldario.fanyaapp.jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.seldario.fanyaapp.Ui;

import backend.BackendServer;

/** Jobs driven through the screens: the stubs/ backend runs for each test, whose activities end with it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        // Activities close before the server stops, so none of them is left calling a stopped
        // backend.
        Ui.close();
        server.stop();
    }
}
