// Stand-in for Glide's DataRewinderRegistry.DefaultRewinder (private to Glide): hands back the data unchanged.
package com.bumptech.glide.load.data;

public final class DefaultRewinder implements DataRewinder<Object> {
    private final Object data;

    public DefaultRewinder(Object data) {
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
