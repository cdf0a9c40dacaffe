// Stand-in for the renlarix ad SDK's ad markup media types.
package com.renlarix.sdk.network.model;

public enum AdmMediaType {
    HTML, IMAGE, VIDEO
}
