// Stand-in for Material's ViewUtils.RelativePadding.
package insets;

public class ViewPadding {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
}
