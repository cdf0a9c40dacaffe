// Stand-in for Glide's DataRewinderRegistry.DefaultRewinder (R8-renamed h): hands back the data unchanged.
package com.bumptech.glide.load.data;

public final class h implements DataRewinder<Object> {
    private final Object data;

    public h(Object data) {
        this.data = data;
    }

    @Override
    public Object rewindAndGet() {
        return data;
    }

    @Override
    public void cleanup() {
    }
}
