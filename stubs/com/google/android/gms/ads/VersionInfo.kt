// Stand-in for Google Mobile Ads' VersionInfo (not served): the ads SDK's version triple, the class the mediation
// stand-ins already hold under com.google.android.gms.ads.mediation.
package com.google.android.gms.ads

typealias VersionInfo = com.google.android.gms.ads.mediation.VersionInfo
