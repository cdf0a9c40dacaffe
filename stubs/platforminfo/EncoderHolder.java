// Stand-in for Firebase encoders' DataEncoder as the CCT backend holds it: its JSON settings.
package platforminfo;

public class EncoderHolder {
    public final Object config;

    public EncoderHolder(Object config) {
        this.config = config;
    }
}
