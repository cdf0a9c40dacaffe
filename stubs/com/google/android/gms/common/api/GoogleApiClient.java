// Stand-in for Play services' GoogleApiClient, connected to one API client: execute runs an API call on it at once.
package com.google.android.gms.common.api;

import com.google.android.gms.location.zzbi;

public class GoogleApiClient {
    private final Api.AnyClient client;

    public GoogleApiClient(Api.AnyClient client) {
        this.client = client;
    }

    public <T extends zzbi> T execute(T call) {
        call.run(client);
        return call;
    }
}
