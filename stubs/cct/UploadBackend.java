// Stand-in for datatransport's CctTransportBackend: its read timeout and JSON encoder.
package cct;

import platforminfo.EncoderHolder;

public class UploadBackend {
    public int readTimeout = 40000;
    public EncoderHolder encoderHolder;
}
