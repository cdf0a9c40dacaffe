// Stand-in for Google Analytics for Firebase's consent source, with the code each writes into the consent string.
package analytics;

public enum ConsentSource {
    UNSET('0'), MANIFEST('1'), INITIALIZATION('2'), API('3'), TCF('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
