// Alias, not first-commit code: t7.h_2 is the Five ad SDK's error code list under its minified name, the one list
// ads.fivead.AdErrorCode (result.AdResult's toString and HttpFetcher read its value).
package t7

typealias h_2 = ads.fivead.AdErrorCode
