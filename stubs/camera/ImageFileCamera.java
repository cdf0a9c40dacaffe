// Stand-in for the camera device (CameraX's camera layer, named in the manifest): one back camera whose
// frames are the image file given by the system property camera.image (its encoded bytes, as a JPEG frame).
package camera;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ImageFileCamera implements CameraInternal {
    static final Size SIZE = new Size(640, 480);
    private final LiveDataObservable<State> state = new LiveDataObservable<>();

    /** The CameraXConfig the manifest's MetadataHolderService names. */
    public static final class ConfigProvider implements CameraXConfig.Provider {
        @Override
        public CameraXConfig getCameraXConfig() {
            ImageFileCamera camera = new ImageFileCamera();
            return new CameraXConfig.Builder()
                    .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) -> camera.factory())
                    .setDeviceSurfaceManagerProvider((context, manager, ids) -> camera.surfaceManager())
                    .setUseCaseConfigFactoryProvider(context -> (type, mode) -> {
                        MutableOptionsBundle options = MutableOptionsBundle.create();
                        options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, new SessionConfig.Builder().build());
                        options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
                        options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, new CaptureConfig.Builder().build());
                        options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
                        if (type == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                            options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                                    (width, height, format, maxImages, usage) -> new FrameReader(width, height, maxImages));
                        }
                        return OptionsBundle.from(options);
                    })
                    .build();
        }
    }

    CameraFactory factory() {
        return new CameraFactory() {
            public CameraInternal getCamera(String id) {
                return ImageFileCamera.this;
            }

            public Set<String> getAvailableCameraIds() {
                return Collections.singleton("0");
            }

            public CameraCoordinator getCameraCoordinator() {
                return coordinator;
            }

            public Object getCameraManager() {
                return null;
            }

            public Observable<List<androidx.camera.core.CameraIdentifier>> getCameraPresenceSource() {
                LiveDataObservable<List<androidx.camera.core.CameraIdentifier>> ids = new LiveDataObservable<>();
                ids.postValue(Collections.singletonList(androidx.camera.core.CameraIdentifier.create("0")));
                return ids;
            }

            public void onCameraIdsUpdated(List<String> ids) {
            }
        };
    }

    /** One camera, so never more than one in use at a time. */
    private final CameraCoordinator coordinator = new CameraCoordinator() {
        private int mode;

        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        public List<androidx.camera.core.CameraInfo> getActiveConcurrentCameraInfos() {
            return Collections.emptyList();
        }

        public void setActiveConcurrentCameraInfos(List<androidx.camera.core.CameraInfo> infos) {
        }

        public String getPairedConcurrentCameraId(String id) {
            return null;
        }

        public int getCameraOperatingMode() {
            return mode;
        }

        public void setCameraOperatingMode(int mode) {
            this.mode = mode;
        }

        public void addListener(ConcurrentCameraModeListener listener) {
        }

        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        public void shutdown() {
        }

        public void onCamerasUpdated(List<String> ids) {
        }
    };

    CameraDeviceSurfaceManager surfaceManager() {
        return new CameraDeviceSurfaceManager() {
            public SurfaceConfig transformSurfaceConfig(int mode, String id, int format, Size size, androidx.camera.core.impl.StreamUseCase useCase) {
                return SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, SurfaceConfig.ConfigSize.VGA);
            }

            public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int mode, String id, List<androidx.camera.core.impl.AttachedSurfaceInfo> attached,
                    Map<UseCaseConfig<?>, List<Size>> configs, boolean a, boolean b, boolean c, boolean d) {
                Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
                for (UseCaseConfig<?> config : configs.keySet()) specs.put(config, StreamSpec.builder(SIZE).build());
                return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
            }

            public void onCamerasUpdated(List<String> ids) {
            }
        };
    }

    // CameraInternal
    public void open() {
        state.postValue(State.OPEN);
    }

    public void close() {
        state.postValue(State.CLOSED);
    }

    public ListenableFuture<Void> release() {
        return Futures.immediateFuture(null);
    }

    public Observable<State> getCameraState() {
        return state;
    }

    public void attachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) useCase.onSessionStart();
    }

    public void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) useCase.onSessionStop();
    }

    public CameraControlInternal getCameraControlInternal() {
        return CameraControlInternal.DEFAULT_EMPTY_INSTANCE;
    }

    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    public void onUseCaseActive(UseCase useCase) {
    }

    public void onUseCaseInactive(UseCase useCase) {
    }

    public void onUseCaseUpdated(UseCase useCase) {
    }

    public void onUseCaseReset(UseCase useCase) {
    }

    private final CameraInfoInternal info = new CameraInfoInternal() {
    public String getCameraId() {
        return "0";
    }

    public int getLensFacing() {
        return CameraSelector.LENS_FACING_BACK;
    }

    public Object getCameraCharacteristics() {
        return null;
    }

    public Object getPhysicalCameraCharacteristics(String id) {
        return null;
    }

    public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
    }

    public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
    }

    public Quirks getCameraQuirks() {
        return new Quirks(Collections.emptyList());
    }

    public EncoderProfilesProvider getEncoderProfilesProvider() {
        return EncoderProfilesProvider.EMPTY;
    }

    public Timebase getTimebase() {
        return Timebase.UPTIME;
    }

    public Set<Integer> getSupportedOutputFormats() {
        return Collections.singleton(ImageFormat.JPEG);
    }

    public List<Size> getSupportedResolutions(int format) {
        return Collections.singletonList(SIZE);
    }

    public List<Size> getSupportedHighResolutions(int format) {
        return Collections.emptyList();
    }

    public Set<DynamicRange> getSupportedDynamicRanges() {
        return Collections.singleton(DynamicRange.SDR);
    }

    public boolean isHighSpeedSupported() {
        return false;
    }

    public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
        return Collections.emptySet();
    }

    public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
        return Collections.emptySet();
    }

    public List<Size> getSupportedHighSpeedResolutions() {
        return Collections.emptyList();
    }

    public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> range) {
        return Collections.emptyList();
    }

    public Rect getSensorRect() {
        return new Rect(0, 0, SIZE.getWidth(), SIZE.getHeight());
    }

    public boolean isPreviewStabilizationSupported() {
        return false;
    }

    public boolean isVideoStabilizationSupported() {
        return false;
    }

    public int getSensorRotationDegrees() {
        return 0;
    }

    public int getSensorRotationDegrees(int relativeRotation) {
        return 0;
    }

    public boolean hasFlashUnit() {
        return false;
    }

    public LiveData<Integer> getTorchState() {
        return new MutableLiveData<>(0);
    }

    public LiveData<ZoomState> getZoomState() {
        return new MutableLiveData<>();
    }

    public ExposureState getExposureState() {
        return null;
    }

    public LiveData<CameraState> getCameraState() {
        return new MutableLiveData<>();
    }

    public String getImplementationType() {
        return IMPLEMENTATION_TYPE_FAKE;
    }
    };

    /** Hands out a frame of the image file every 100 ms while fewer than maxImages are open. */
    static final class FrameReader implements ImageReaderProxy {
        private final int width, height, maxImages;
        private final ArrayDeque<Frame> frames = new ArrayDeque<>();
        private final Surface surface = new Surface(new SurfaceTexture(0));
        private ScheduledExecutorService clock;
        private int open, imageWidth, imageHeight;
        private byte[] bytes;

        FrameReader(int width, int height, int maxImages) {
            this.width = width;
            this.height = height;
            this.maxImages = maxImages;
        }

        public synchronized ImageProxy acquireLatestImage() {
            Frame latest = frames.pollLast();
            while (!frames.isEmpty()) frames.poll().close();
            return latest;
        }

        public synchronized ImageProxy acquireNextImage() {
            return frames.poll();
        }

        public synchronized void close() {
            if (clock != null) clock.shutdownNow();
            clock = null;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int getImageFormat() {
            return ImageFormat.JPEG;
        }

        public int getMaxImages() {
            return maxImages;
        }

        public Surface getSurface() {
            return surface;
        }

        public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
            close();
            clock = Executors.newSingleThreadScheduledExecutor();
            clock.scheduleWithFixedDelay(() -> {
                synchronized (this) {
                    if (open >= maxImages || file() == null) return;
                    open++;
                    frames.add(new Frame(this, bytes, imageWidth, imageHeight, System.nanoTime()));
                }
                executor.execute(() -> listener.onImageAvailable(this));
            }, 100, 100, TimeUnit.MILLISECONDS);
        }

        public synchronized void clearOnImageAvailableListener() {
            close();
        }

        synchronized void closed() {
            open--;
        }

        /** The image file's bytes, read once. */
        private byte[] file() {
            if (bytes == null) {
                try {
                    bytes = java.nio.file.Files.readAllBytes(new java.io.File(System.getProperty("camera.image", "")).toPath());
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                    imageWidth = bounds.outWidth;
                    imageHeight = bounds.outHeight;
                } catch (java.io.IOException e) {
                    return null;
                }
            }
            return bytes;
        }
    }

    /** One frame: the encoded image (JPEG format, as a still capture hands it over). */
    static final class Frame implements ImageProxy {
        private final FrameReader reader;
        private final ByteBuffer data;
        private final ImageInfo info;
        private final int width, height;
        private Rect crop;
        private boolean closed;

        Frame(FrameReader reader, byte[] encoded, int width, int height, long timestamp) {
            this.reader = reader;
            this.data = ByteBuffer.wrap(encoded).asReadOnlyBuffer();
            this.width = width;
            this.height = height;
            this.info = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, new Matrix(), 0);
            this.crop = new Rect(0, 0, width, height);
        }

        public synchronized void close() {
            if (closed) return;
            closed = true;
            reader.closed();
        }

        public Rect getCropRect() {
            return crop;
        }

        public void setCropRect(Rect rect) {
            crop = rect;
        }

        public int getFormat() {
            return ImageFormat.JPEG;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                public int getRowStride() {
                    return 0;
                }

                public int getPixelStride() {
                    return 0;
                }

                public ByteBuffer getBuffer() {
                    return data.duplicate();
                }
            }};
        }

        public ImageInfo getImageInfo() {
            return info;
        }

        public android.media.Image getImage() {
            return null;
        }
    }
}
