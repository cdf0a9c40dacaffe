// Stand-in for the Amazon DTB SDK web resource service (com.amazon.device.ads.WebResourceService): scripts the SDK has fetched, by name (none until it fetches one).
package com.amazon.device.ads;

import java.util.HashMap;
import java.util.Map;

public final class WebResourceService {
    private static final WebResourceService INSTANCE = new WebResourceService();
    public final Map<String, String> files = new HashMap<>();

    public static WebResourceService getInstance() {
        return INSTANCE;
    }

    public String loadFile(String name) {
        return files.get(name);
    }
}
