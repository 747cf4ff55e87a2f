// The MRAID bridge that the fluct ad view injects (MraidScriptLoader); %@ is the ad's config.
(function () {
  var conf = %@;
  var listeners = {};
  var props = {state: 'loading', viewable: false, exposure: 0, screenSize: null, maxSize: null,
               currentPosition: null, defaultPosition: null, env: null};
  function fire(event, args) {
    (listeners[event] || []).slice().forEach(function (l) { l.apply(null, args || []); });
  }
  function call(command, query) {
    window.location.href = 'mraid://' + command + (query ? '?' + query : '');
  }
  window.mraidbridge = {
    setScreenSize: function (w, h) { props.screenSize = {width: w, height: h}; },
    setMaxSize: function (w, h) { props.maxSize = {width: w, height: h}; },
    setCurrentPosition: function (x, y, w, h) { props.currentPosition = {x: x, y: y, width: w, height: h}; },
    setDefaultPosition: function (x, y, w, h) { props.defaultPosition = {x: x, y: y, width: w, height: h}; },
    setState: function (s) { props.state = s; fire('stateChange', [s]); },
    setIsViewable: function (v) { props.viewable = v; fire('viewableChange', [v]); },
    setExposure: function (p) { props.exposure = p; fire('exposureChange', [p]); },
    setEnv: function (version, sdk, sdkVersion, coppa, limitAdTracking) {
      props.env = {version: version, sdk: sdk, sdkVersion: sdkVersion, coppa: coppa, limitAdTracking: limitAdTracking};
    },
    notifyReadyEvent: function () { fire('ready'); },
    nativeCallComplete: function (callId) {}
  };
  window.mraid = {
    conf: conf,
    getVersion: function () { return '3.0'; },
    getState: function () { return props.state; },
    isViewable: function () { return props.viewable; },
    getScreenSize: function () { return props.screenSize; },
    getMaxSize: function () { return props.maxSize; },
    getCurrentPosition: function () { return props.currentPosition; },
    getDefaultPosition: function () { return props.defaultPosition; },
    getEnv: function () { return props.env; },
    addEventListener: function (event, l) {
      (listeners[event] = listeners[event] || []).push(l);
      call('addEventListener', 'event=' + encodeURIComponent(event));
    },
    removeEventListener: function (event, l) {
      listeners[event] = (listeners[event] || []).filter(function (x) { return x !== l; });
    },
    open: function (url) { call('open', 'url=' + encodeURIComponent(url)); },
    playVideo: function (url) { call('playVideo', 'url=' + encodeURIComponent(url)); }
  };
})();
