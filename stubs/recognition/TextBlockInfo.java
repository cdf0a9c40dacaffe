// Stand-in for an ML Kit bundled-text block (its text).
package recognition;

public class TextBlockInfo {
    public Object text;
}
