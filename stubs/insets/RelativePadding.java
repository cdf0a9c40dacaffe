// Stand-in for Material's ViewUtils.RelativePadding (start/end form).
package insets;

public class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
