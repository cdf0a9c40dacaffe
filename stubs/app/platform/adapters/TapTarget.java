// Stand-in for an ad SDK's tap target (TouchHandler mode 0): the time of the last tap and whether it repeats.
package app.platform.adapters;

public abstract class TapTarget {
    public long lastTapTime;
    public boolean isRepeatTap;

    public abstract void onTap();
}
