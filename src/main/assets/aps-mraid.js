// Stand-in for the APS SDK's bundled MRAID bridge script.
window.mraid = window.mraid || {
    getVersion: function () { return "3.0"; }
};
