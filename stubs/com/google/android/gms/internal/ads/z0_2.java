// Stand-in for a Google Mobile Ads SDK internal (its ExoPlayer copy's TtmlNode): timed text or image in a region, with children.
package com.google.android.gms.internal.ads;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class z0_2 {
    public final String text;
    public final long start;
    public final long end;
    public final String h;
    public final String image;
    public final List<z0_2> children;

    public z0_2(String text, long start, long end, String region, String image, z0_2... children) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.h = region;
        this.image = image;
        this.children = new ArrayList<>(Arrays.asList(children));
    }

    private boolean active(long t) {
        return start <= t && t < end;
    }

    private String region(String inherited) {
        return h == null || h.isEmpty() ? inherited : h;
    }

    public void g(TreeSet out, boolean descendsP) {
        out.add(start);
        if (end != Long.MAX_VALUE) out.add(end);
        for (z0_2 c : children) c.g(out, descendsP);
    }

    public void h(long t, String inheritedRegion, ArrayList out) {
        if (!active(t)) return;
        String r = region(inheritedRegion);
        if (image != null) out.add(Pair.create(r, image));
        for (z0_2 c : children) c.h(t, r, out);
    }

    public void j(long t, boolean descendsP, String inheritedRegion, TreeMap out) {
        if (!active(t)) return;
        String r = region(inheritedRegion);
        if (text != null) {
            zzcs cue = (zzcs) out.get(r);
            if (cue == null) {
                cue = new zzcs();
                cue.a = new SpannableStringBuilder();
                out.put(r, cue);
            }
            ((SpannableStringBuilder) cue.a).append(text);
        }
        for (z0_2 c : children) c.j(t, descendsP, r, out);
    }

    public void i(long t, Map globalStyles, java.util.HashMap regionMap, String inheritedRegion, TreeMap out) {
    }
}
