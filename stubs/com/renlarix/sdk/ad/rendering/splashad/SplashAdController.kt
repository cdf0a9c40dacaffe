// Stand-in for the MobileFuse SDK's SplashAdController: the splash ad's web view.
package com.renlarix.sdk.ad.rendering.splashad

import android.view.View

class SplashAdController(val webView: View)
