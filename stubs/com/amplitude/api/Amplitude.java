// Stand-in for Amplitude's Amplitude (com.amplitude:android-sdk is not served): hands out the one default
// AmplitudeClient.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
