// Plain stand-in for the ad SDKs' bridge that ComposeScreensKt.sharedAdsBridge holds: ad services are not rebuilt
// in this project (README), and no caller reads a member of it.
package ads

class AdsBridge
