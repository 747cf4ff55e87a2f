// Stand-in for the AppLovin SDK's configuration (see AppLovinSdk.java): handed to the initialization listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
