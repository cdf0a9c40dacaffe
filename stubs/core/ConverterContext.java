// Stand-in for Glide's Options (the options a transcoder runs with).
package core;

public class ConverterContext {
}
