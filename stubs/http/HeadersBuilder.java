// Stand-in for Ktor's HeadersBuilder (a StringValuesBuilder of header names and values).
package http;

public class HeadersBuilder extends StringValuesBuilderImpl {
}
