// Stand-in for iText's ContentOperator (an operator a content-stream processor can be given).
package pdf.parser;

public interface ContentOperator {
}
