// Stand-in coach script (the app's own script is missing): answers the app's events.
var jsEnv = {};
