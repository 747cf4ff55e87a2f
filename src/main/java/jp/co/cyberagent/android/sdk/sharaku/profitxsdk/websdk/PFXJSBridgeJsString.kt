/*
 * Holds the JavaScript bridge that is served to ad pages in place of pfxbridge.js. The script is a
 * small bundle of modules: constants, a native adapter that sends requests to the app, the bridge
 * object with per-event listener lists, array and map helpers, and an entry module that installs
 * the bridge as window.pfxbridge.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

object PFXJSBridgeJsString {
    var pfxBridgeJSString = "!function o(s,u,c){function a(n,e){if(!u[n]){if(!s[n]){var t=" + "\"function\"" + "==typeof require&&require;if(!e&&t)return t(n,!0);if(f)return f(n,!0);var r=new Error(" + "\"Cannot find module '\"" + "+n+" + "\"'\"" + ");throw r.code=" +
            "\"MODULE_NOT_FOUND\"" + ",r}var i=u[n]={exports:{}};s[n][0]." + "call(i.exports,function(e){return a(s[n][1][e]||e)},i,i.exports,o,s,u,c)}return u[n].exports}for(var f=" + "\"function\"" + "==typeof require&&require,e=0;e<c.length;e++)a(c[e]);return a}(" +
            "{1:[function(e,n,t){" + "\"use strict\"" + ";Object.defineProperty(t," + "\"__" +
            "esModule" + "\"" + ",{value:!0});var r=(i.VERSION=" + "\"1.0.0\"" + ",i.VERSION_HASH=" + "\"7561d4e9adc6e4f36baadb826437abac93de8185\"" + ",i);function i(){}t.Const=r},{}]," +
            "2:[function(e,n,t){" + "\"use strict\"" + ";Object.defineProperty(t," + "\"__" +
            "esModule" + "\"" + ",{value:!0});var r=(i.open=function(e,n){var t=new o(" + "\"open\"" + ",new s(e,n),null);i.sendMessageToAppSDK(t)},i.sendMessageToAppSDK=function(e){var n=JSON.stringify(e),t=encodeURIComponent(n);window.open(" + "\"pfxbridge://params/?\"" + "+t)},i);function i(){}t.NativeAdapter=r;var o=function(e,n,t){this.command=e,this.properties=n,this.callback=t},s=function(e,n){this.url=e,this.appId=n}},{}]," +
            "3:[function(e,n,t){" + "\"use strict\"" + ";Object.defineProperty(t," + "\"__" +
            "esModule" + "\"" + ",{value:!0});var i,r,o=e(" + "\"./Util\"" + "),s=e(" + "\"./NativeAdapter\"" + "),u=e(" + "\"./Const\"" + "),c=(a.prototype.prv_updateInViewRect=function(n,t,r){this.eventListeners[i.exposureChange].forEach(function(e){e(0,n,t,r)})},a.prototype.addEventListener=function(e,n){var t=i[e];this.eventListeners[t].push(n)},a.prototype.removeEventListener=function(e,n){var t=i[e];o.Util.removeFromArray(n,this.eventListeners[t])},a.prototype.open=function(e,n){s.NativeAdapter.open(e,n)},a.prototype.showSynchronizedAd=function(){this.eventListeners[i.showSynchronizedAd].forEach(function(e){return e()})},a.getInstance=function(e){return e?this.instance=e:this.instance||(this.instance=new a),this.instance},a.getVersion=function(){return u.Const.VERSION},a.getHASH=function(){return u.Const.VERSION_HASH},a);function a(){this.eventListeners=o.Map.createFromKeys(o.Util.getEnumValues(i),function(e){return Array()})}t.PFXBridge=c,(r=i=t.PFXBridgeEvent||(t.PFXBridgeEvent={}))[r.exposureChange=" +
            "\"exposureChange\"" + "]=" + "\"exposureChange\"" + ",r[r.showSynchronizedAd=" + "\"showSynchronizedAd\"" + "]=" + "\"showSynchronizedAd\"" + "},{" + "\"./Const\"" + ":1," + "\"./NativeAdapter\"" + ":2," + "\"./Util\"" + ":4}]," +
            "4:[function(e,n,t){" + "\"use strict\"" + ";Object.defineProperty(t," + "\"__" +
            "esModule" + "\"" + ",{value:!0});var r=(i.getEnumValues=function(e){var n=[];for(var t in e)n.push(t);return n},i.removeFromArray=function(e,n){var t=n.indexOf(e,0);-1<t&&n.splice(t,1)},i);function i(){}t.Util=r;var o=(s.createFromKeys=function(e,t){return e.reduce(function(e,n){return e[n]=t(n),e},new s)},s);function s(){}t.Map=o},{}]," +
            "5:[function(e,n,t){" + "\"use strict\"" + ";Object.defineProperty(t," + "\"__" +
            "esModule" + "\"" + ",{value:!0});var r=e(" + "\"./PFXBridge\"" + ");console.log(" +
            "\"to initialize pfxbridge\"" + "),window.pfxbridge=r.PFXBridge.getInstance(window.pfxbridge),console.log(" + "\"pfxbridge is initialized \"" + ")},{" + "\"./PFXBridge\"" + ":3}]},{},[5])" +
            ";"
}
