// Stand-in for Play services' Api (an API's key, e.g. LocationServices.API) and its client type Api.AnyClient.
package com.google.android.gms.common.api;

public final class Api {
    public interface AnyClient {
    }
}
