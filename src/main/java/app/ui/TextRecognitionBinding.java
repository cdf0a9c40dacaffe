/*
 * Gathers many unrelated callback implementations in one class. The kind field picks the behaviour
 * where a method branches on it. bind() checks a layout and wraps its root; construct() and
 * createComponent() build objects per kind; zza turns recognised text lines or elements into
 * result objects. The remaining methods do fixed work: applying window insets as padding, pointing
 * media readers at an asset slice, creating SHA-256 digest holders and logging module install
 * failures. Apart from the static instance field, the only state is kind and the root view that
 * bind() sets.
 */
package app.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import callbacks.KindedCallback;

import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;
import com.google.android.gms.internal.mlkit_vision_text_common.zzy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import components.ComponentContainer;

import digest.DigestHolder;

import entries.ComponentEntry;

import factory.ComponentFactory;

import geometry.PointUtils;

import app.handler.ConfigurableHandler;

import insets.InsetsListener;
import insets.RelativePadding;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import lifecycle.LifecycleCallback;
import lifecycle.StartableTarget;

import logging.NamedLogger;

import loghelpers.SharedLogger;

import logoptions.LoggerLoader;
import logoptions.LoggingOptions;
import logoptions.OptionsBuilder;

import media.MediaSourceInitializer;

import org.slf4j.ILoggerFactory;

import services.SharedService;

import text.TextBlockResult;
import text.TextElementResult;

public final class TextRecognitionBinding implements DigestProvider, zzu, zbkf, MediaSourceInitializer, ILoggerFactory, LifecycleCallback, ViewBinding, ObjectConstructor<Object>, InsetsListener, ComponentFactory, OnFailureListener {
    public static volatile TextRecognitionBinding instance;
    // Selects which behaviour this shared implementation provides.
    public final int kind;
    // The root of the layout that bind() checked.
    private ConstraintLayout rootView;

    /**
     * kind never changes after construction. bind() uses 9, construct() singles out 11,
     * createComponent() singles out 14 and zza singles out 1; every other value takes the default
     * branch.
     */
    public TextRecognitionBinding(int i) {
        this.kind = i;
    }

    /**
     * Returns a binding only when all fourteen required children exist. The final cast also
     * requires the root itself to be a ConstraintLayout, or a ClassCastException is thrown.
     */
    public static TextRecognitionBinding bind(View view) {
        // Each required child is checked in turn; the id of the first missing one is reported.
        int i = 2131296424;
        if (((TextView) ViewBindings.findChildViewById(view, 2131296424)) != null) {
            i = 2131296426;
            if (((TextView) ViewBindings.findChildViewById(view, 2131296426)) != null) {
                i = 2131296495;
                if (((ImageView) ViewBindings.findChildViewById(view, 2131296495)) != null) {
                    i = 2131296572;
                    if (((EditText) ViewBindings.findChildViewById(view, 2131296572)) != null) {
                        i = 2131296580;
                        if (((TextView) ViewBindings.findChildViewById(view, 2131296580)) != null) {
                            i = 2131296671;
                            if (((ImageView) ViewBindings.findChildViewById(view, 2131296671)) != null) {
                                i = 2131296883;
                                if (((ImageView) ViewBindings.findChildViewById(view, 2131296883)) != null) {
                                    i = 2131296884;
                                    if (((ImageView) ViewBindings.findChildViewById(view, 2131296884)) != null) {
                                        i = 2131296885;
                                        if (((ImageView) ViewBindings.findChildViewById(view, 2131296885)) != null) {
                                            i = 2131296886;
                                            if (((ImageView) ViewBindings.findChildViewById(view, 2131296886)) != null) {
                                                i = 2131296894;
                                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131296894)) != null) {
                                                    i = 2131296935;
                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131296935)) != null) {
                                                        i = 2131297135;
                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131297135)) != null) {
                                                            i = 2131297151;
                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131297151)) != null) {
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                // With kind 9, a bound object takes the default
                                                                // branch in each method that switches on kind.
                                                                TextRecognitionBinding binding = new TextRecognitionBinding(9);
                                                                binding.rootView = constraintLayout;
                                                                return binding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the first child is missing, i still holds its starting value, so the message names
        // that id's resource. getResourceName itself throws Resources.NotFoundException for an
        // unknown id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Null for objects built with the public constructor rather than through bind().
        return rootView;
    }

    @Override
    public final NamedLogger getLogger(String str) {
        // Every logger name maps to the same SharedLogger.INSTANCE, so the argument is ignored.
        return SharedLogger.INSTANCE;
    }

    @Override
    public final Object createDigest() {
        try {
            // A new MessageDigest per call, because digest instances carry state and are not
            // thread-safe.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on every Java platform, so this checked exception is
            // wrapped as unchecked instead of being declared.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding padding) {
        // Insets are added to the padding values already held, and padding is changed in place, so
        // calling this twice with the same object adds the insets twice.
        padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        int layoutDirection = view.getLayoutDirection();
        // In RTL the left and right insets swap between start and end.
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
        int rightInset = windowInsetsCompat.getSystemWindowInsetRight();
        // Example: with left inset 10 and right inset 30, LTR adds 10 to start and 30 to end,
        // while RTL adds 30 to start and 10 to end.
        padding.start += isRtl ? rightInset : leftInset;
        int paddingEnd = padding.end;
        // rightInset is reused here to hold whichever inset belongs on the end side.
        if (isRtl) {
            rightInset = leftInset;
        }
        padding.end = paddingEnd + rightInset;
        // Top padding is passed through as given; the top system inset is never applied.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return windowInsetsCompat;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            // Kind 11 builds an empty ArrayDeque; every other kind builds a LinkedTreeMap(true).
            case 11:
                return new ArrayDeque();
            default:
                // The true argument lets this Gson LinkedTreeMap hold null values.
                return new LinkedTreeMap<>(true);
        }
    }

    @Override
    public final void notifyStart(StartableTarget target) {
        // notifyStart forwards to onStart, but notifyStop below has an empty body, so targets see
        // starts and never stops through this class.
        target.onStart();
    }

    @Override
    public final Object createComponent(ComponentContainer dependencyContainer) {
        // Both branches look up SharedService from the container first, so a container without it
        // fails before anything is built.
        switch (this.kind) {
            case 14:
                SharedService requiredService = (SharedService) dependencyContainer.get(SharedService.class);
                return new ComponentEntry();
            default:
                SharedService sharedService = (SharedService) dependencyContainer.get(SharedService.class);
                synchronized (zzss.class) {
                    // The options carry library name "common", logging enabled, event type 1, and
                    // the two lowest bits OR-ed into setFlags.
                    OptionsBuilder builder = new OptionsBuilder();
                    builder.libraryName = "common";
                    builder.enableLogging = true;
                    builder.eventType = 1;
                    builder.setFlags |= 3;
                    LoggingOptions options = builder.build();
                    synchronized (zzss.class) {
                        // The static zzss.a is filled once, on first need, while the zzss.class
                        // lock is held. The inner synchronized block on the same monitor re-enters
                        // without blocking.
                        if (zzss.a == null) {
                            zzss.a = new LoggerLoader(0);
                        }
                        zzsh logger = (zzsh) zzss.a.p(options);
                    }
                }
                return new KindedCallback(0);
        }
    }

    @Override
    public final void setDataSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be an AssetFileDescriptor. The start offset and length limit reading to this
        // asset's slice of a file descriptor that may hold other data.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void notifyStop(StartableTarget target) {
    }

    @Override
    public final String i(Object obj) {
        return ((zboe) obj).a;
    }

    @Override
    public final void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // Same slice rule as setDataSource, applied to the metadata retriever.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void onFailure(Exception exc) {
        // Failures are only logged and nothing is rethrown, so the caller continues as if the
        // request had ended.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override
    public final Object zza(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 turns a zzl line into a TextBlockResult whose bounding box is computed
                // from the line's points.
                zzl line = (zzl) obj;
                List points = PointUtils.toPoints(line.b);
                String text = line.e;
                if (zzy.b(text)) {
                    // Text for which zzy.b returns true becomes an empty string, so the result
                    // never carries the raw value.
                    text = "";
                }
                Rect boundingBox = PointUtils.boundingBox(points);
                String language = line.g;
                if (zzy.b(language)) {
                    // "und" is the BCP 47 tag for an undetermined language.
                    language = "und";
                }
                zzbu.a(Arrays.asList(line.a), new ConfigurableHandler(1));
                float f = line.b.e;
                return new TextBlockResult(text, boundingBox, points, language);
            default:
                // Every other kind reads obj as a zzuz and copies its first four fields into a
                // TextElementResult. zzbu.a then runs over element.e before the result is
                // returned.
                zzuz element = (zzuz) obj;
                TextElementResult result = new TextElementResult(element.a, element.b, element.c, element.d);
                zzbu.a(element.e, new KindedCallback(18));
                return result;
        }
    }
}
