package com.oblenia.sojournorient;

import stubserver.StubServer;

/**
 * The application under Robolectric (robolectric.properties): starts the server stand-in before the app reads its
 * server setting, so every test and the start run talk to it.
 */
public class TestOrientApplication extends OrientApplication {

    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
