/*
 * Serves several unrelated roles, picked by the constructor used and the kind field, so the five
 * Object fields change meaning from one role to the next. Kind 1 checks every requested key
 * against the sets the component declared, then passes the request to the host container. Kind 2
 * keeps a sorted array of times and builds image and text cues for one time. In the ad-load roles,
 * zzb(Object) handles success and zza(Throwable) handles failure; each updates the loader, tells
 * the callback and then sends one report. get() builds a DefaultScheduler from five providers, and
 * collect() runs the source flow through a SerializingCollector.
 */
package ads.loader;

import backend.TransportBackend;

import components.ComponentSpec;
import components.ComponentContainer;
import components.Dependency;
import components.QualifiedKey;
import components.RestrictedPublisher;

import coroutines.ContinuationWrapper;

import javax.inject.Provider;

import errors.CodedException;

import events.Publisher;

import inject.Factory;

import flow.Flow;
import flow.FlowCollector;

import http.MimeType;

import inject.PendingResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import jobs.WorkScheduler;

import persistence.EventStore;

import provider.MatchProvider;

import reflect.ValueType;

import kotlin.Unit;

import scheduling.DefaultScheduler;

import serialization.SerializingCollector;

import synchronization.SynchronizationGuard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.internal.ads.B0_2;
import com.google.android.gms.internal.ads.B3_2;
import com.google.android.gms.internal.ads.D5;
import com.google.android.gms.internal.ads.E5;
import com.google.android.gms.internal.ads.M1_2;
import com.google.android.gms.internal.ads.S5;
import com.google.android.gms.internal.ads.X5;
import com.google.android.gms.internal.ads.q3_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y3_2;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcnx;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcrl;
import com.google.android.gms.internal.ads.zzcs;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdaf;
import com.google.android.gms.internal.ads.zzdeu;
import com.google.android.gms.internal.ads.zzdfy;
import com.google.android.gms.internal.ads.zzdgu;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzeix;
import com.google.android.gms.internal.ads.zzejc;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzekq;
import com.google.android.gms.internal.ads.zzelf;
import com.google.android.gms.internal.ads.zzelk;
import com.google.android.gms.internal.ads.zzell;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzewx;
import com.google.android.gms.internal.ads.zzexb;
import com.google.android.gms.internal.ads.zzexr;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezs;
import com.google.android.gms.internal.ads.zzezt;
import com.google.android.gms.internal.ads.zzezu;
import com.google.android.gms.internal.ads.zzezw;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbg;
import com.google.android.gms.internal.ads.zzfbt;
import com.google.android.gms.internal.ads.zzfcf;
import com.google.android.gms.internal.ads.zzfdl;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfhb;
import com.google.android.gms.internal.ads.zzfhf;
import com.google.android.gms.internal.ads.zzfhm;
import com.google.android.gms.internal.ads.zzfhp;
import com.google.android.gms.internal.ads.zzgcx;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public final class DependencyContainer implements Flow, ComponentContainer, zzakm, com.google.android.gms.ads.internal.zzg, zzgcx, Factory {
    /**
     * Selects the branch in zzb(Object) and zza(Throwable): 4, 5 and 6 have their own cases, and
     * any other value takes the default branch, whose log text names rewarded ads.
     */
    public final int kind;
    /**
     * Holds the directly injectable keys in kind 1 and the z0_2 root in kind 2; the ad-load roles
     * notify it of success or failure.
     */
    public final Object callback;
    /**
     * Holds the provider keys in kind 1 and the sorted long[] of times in kind 2; the ad-load
     * roles read it as a tracker that may be null.
     */
    public final Object values;
    /**
     * Holds the set keys in kind 1 and a read-only map in kind 2; the ad-load roles read it as the
     * report builder.
     */
    public final Object lookup;
    /**
     * Holds the set-provider keys in kind 1 and the region map in kind 2; the ad-load roles read
     * it as the request or ad holder.
     */
    public final Object pending;
    /**
     * Holds the container that receives the delegated calls in kind 1 and the image map in kind 2;
     * the ad-load roles read it as the loader whose monitor they lock.
     */
    public final Object host;
    // Kind 1: the events the component declared, the only ones its publisher hands on.
    private Set publishedEvents;

    /**
     * Stores its arguments unchanged; their meaning comes only from kind and from which interface
     * method is later called.
     */
    public DependencyContainer(Object callback, Object values, Object lookup, Object pending, Object host, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.values = values;
        this.lookup = lookup;
        this.pending = pending;
        this.host = host;
    }

    @Override
    public int zza() {
        // Gives the count of distinct times found by the kind-2 constructor; if values is not a
        // long[], the cast throws ClassCastException.
        return ((long[])values).length;
    }

    @Override
    public void zzb() {
    }

    // Same fields as the constructor above, but the owner object is passed first.
    public DependencyContainer(Object host, Object callback, Object values, Object lookup, Object pending, int kind, boolean unused) {
        this.kind = kind;
        this.callback = callback;
        this.values = values;
        this.lookup = lookup;
        this.pending = pending;
        this.host = host;
    }

    @Override
    public void zza(View view) {
        // Builds the component from the loader's a field, using a config made from values and the
        // request, and events that wrap the same request.
        zzejg loader = ((zzeix) this.host).d;
        zzfbt request = (zzfbt)this.lookup;
        E5 events = new E5(new D5(0, request), null);
        zzcrl config = new zzcrl((zzfcf)this.values, request, null);
        y3_2 component = loader.a.c(config, events);
        D5 listener = new D5(1, component);
        zzejc holder = (zzejc)this.pending;
        // The listener is set under the holder's own monitor, so threads that synchronize on it
        // see the new value; this happens before the callback receives the ad.
        synchronized (holder) {
            holder.a = listener;
        }
        zzdeu ad = component.d();
        ((zzcai)this.callback).zzc(ad);
    }

    @Override
    public long zzb(int index) {
        // Returns the index-th time in ascending order; the index must be from 0 to zza() minus 1,
        // or the array access throws.
        return ((long[])this.values)[index];
    }

    public DependencyContainer(z0_2 callback, HashMap map, HashMap pending, HashMap host) {
        this.kind = 2;
        this.callback = callback;
        this.pending = pending;
        this.host = host;
        // The map is wrapped read-only, and e() passes this view on to root.i.
        this.lookup = Collections.unmodifiableMap(map);

        // The TreeSet sorts and removes duplicates among the Long values root.g adds: for 3000,
        // 1000 and 3000, values becomes [1000, 3000].
        TreeSet set = new TreeSet();
        callback.g(set, false);
        int count = set.size();
        // The array is sized from the finished set, so the copy loop fills every slot exactly
        // once.
        long[] arr = new long[count];
        int i = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            arr[i++] = ((Long)it.next()).longValue();
        }
        this.values = arr;
    }

    @Override
    public void zzb(Object input) {
        switch (this.kind) {
            default: {
                // Success for the default kind. All the steps run while holding the loader's
                // monitor, so they cannot interleave with other code that locks the same loader.
                zzfbg loader = ((zzfbg) this.host);
                zzdog ad = (zzdog)input;
                synchronized (loader) {
                    zzdac adConfig = ad.g.a;
                    zzfaw listener = loader.d;
                    // The loader's listener is attached to the ad's config before the callback's f
                    // receives the ad.
                    adConfig.a.e = listener;
                    ((zzelf) this.callback).f(ad);
                    // zzt runs later on the loader's executor, while onAdMetadataChanged runs at
                    // once on the current thread.
                    loader.b.execute(loader.d::zzt);
                    loader.d.onAdMetadataChanged();
                    zzfhm tracker;
                    // The tracker is assigned only when the zzbev.c flag is true, because the ||
                    // stops early. If the flag is false, or it is true but values is null, the
                    // builder gets the ad's ids and e(true), and the report it builds goes to the
                    // reporter. Otherwise the tracker gets the ids, the builder marked e(true) is
                    // handed to it, and h() ends it. The other success cases report the same way.
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.g;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.d(ad.a.b);
                        reportBuilder.k(ad.f.a);
                        reportBuilder.e(true);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.g(ad.a.b);
                        tracker.e(ad.f.a);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.e(true);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
            case 4: {
                zzeln loader = ((zzeln) this.host);
                D5 delegate = (D5) this.callback;
                zzcqv ad = (zzcqv)input;
                synchronized (loader) {
                    zzdac adConfig = ad.g.a;
                    // The native branch takes its listener from loader.d.b and passes it to the
                    // delegate held in callback, which is cast to D5 here rather than zzelf.
                    zzekq listener = loader.d.b;
                    adConfig.a.b = listener;
                    delegate.f(ad);
                    // zzelk is posted to the executor that loader.b.a() returns, so it runs after
                    // this call instead of inside it.
                    loader.b.a().execute(new zzelk(this));
                    zzfhm tracker;
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.e;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.d(ad.a.b);
                        reportBuilder.k(ad.f.a);
                        reportBuilder.e(true);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.g(ad.a.b);
                        tracker.e(ad.f.a);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.e(true);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
            case 5: {
                zzcqv ad = (zzcqv)input;
                zzexb loader = ((zzexb) this.host);
                synchronized (loader) {
                    // The loader's j field is cleared first, before the callback runs.
                    loader.j = null;
                    M1_2 flag = zzbdc.t8;
                    // The listener is wired into the config only when the t8 flag is on; when it
                    // is off, the callback still receives the ad.
                    if ((Boolean) zzbd.zzc().a(flag)) {
                        zzdac adConfig = ad.g.a;
                        zzexr listener = loader.d;
                        zzdaf target = adConfig.a;
                        target.d = listener;
                    }
                    ((zzelf) this.callback).f(ad);
                    zzfhm tracker;
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.h;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.d(ad.a.b);
                        reportBuilder.k(ad.f.a);
                        reportBuilder.e(true);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.g(ad.a.b);
                        tracker.e(ad.f.a);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.e(true);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
            case 6: {
                zzdeu ad = (zzdeu)input;
                zzezw loader = ((zzezw) this.host);
                synchronized (loader) {
                    // The loader's i field is cleared on success, just as it is on failure in
                    // zza(Throwable).
                    loader.i = null;
                    M1_2 flag = zzbdc.u8;
                    if ((Boolean) zzbd.zzc().a(flag)) {
                        zzdac adConfig = ad.g.a;
                        zzekq listener = loader.d;
                        zzdaf target = adConfig.a;
                        target.b = listener;
                        target.e = loader.e;
                    }
                    ((zzelf) this.callback).f(ad);
                    // The u8 flag is read a second time; the two runnables are posted only if it
                    // is on at this second read.
                    if ((Boolean) zzbd.zzc().a(flag)) {
                        loader.b.execute(new zzezt(this));
                        loader.b.execute(new zzezu(this));
                    }
                    zzfhm tracker;
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.g;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.d(ad.a.b);
                        reportBuilder.k(ad.f.a);
                        reportBuilder.e(true);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.g(ad.a.b);
                        tracker.e(ad.f.a);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.e(true);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
        }
    }

    // Splits the component's declared dependencies into the sets this container allows.
    public DependencyContainer(ComponentSpec registry, ComponentContainer container) {
        this.kind = 1;
        HashSet directKeys = new HashSet();
        HashSet deferredKeys = new HashSet();
        HashSet providerKeys = new HashSet();
        HashSet setKeys = new HashSet();
        HashSet setProviderKeys = new HashSet();

        Set deps = registry.dependencies;
        Iterator it = deps.iterator();
        while (it.hasNext()) {
            Dependency dependency = (Dependency)it.next();
            // Injection 0 means direct, injection 2 means deferred, and any other value means
            // provider; type 2 marks a set. For example, injection 1 with type 2 goes to
            // setProviderKeys, while injection 2 with type 2 goes to deferredKeys, because the set
            // flag is ignored there.
            boolean isDirect = dependency.injection == 0;
            boolean isSet = dependency.type == 2;
            QualifiedKey depKey = dependency.anInterface;
            if (isDirect) {
                if (isSet) setKeys.add(depKey);
                else directKeys.add(depKey);
            } else {
                if (dependency.injection == 2) {
                    deferredKeys.add(depKey);
                } else if (isSet) {
                    setProviderKeys.add(depKey);
                } else {
                    providerKeys.add(depKey);
                }
            }
        }

        // Publisher becomes a direct key only when the component declares events, so
        // get(Publisher.class) passes the check only then.
        if (!registry.publishedEvents.isEmpty()) {
            directKeys.add(QualifiedKey.of(Publisher.class));
        }
        this.publishedEvents = registry.publishedEvents;

        // The sets are wrapped read-only, so the checks below cannot be changed through this
        // object.
        this.callback = Collections.unmodifiableSet(directKeys);
        this.values = Collections.unmodifiableSet(providerKeys);
        Collections.unmodifiableSet(deferredKeys);
        this.lookup = Collections.unmodifiableSet(setKeys);
        this.pending = Collections.unmodifiableSet(setProviderKeys);
        // The host container serves every lookup that passes a check here.
        this.host = container;
    }

    @Override
    public void zza(Throwable throwable) {
        switch (this.kind) {
            default: {
                // Failure for the default kind, whose log text names rewarded ads. The error is
                // built outside the loader's lock, and the lock is then held for the notifications
                // and the report.
                zzfbg loader = ((zzfbg) this.host);

                M1_2 flag = zzbdc.V5;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zze.zzb("Rewarded ad failed to load", throwable);
                }
                com.google.android.gms.ads.internal.client.zze error = null;
                // The current ad may be null. When it is present, the error is built with the l
                // field of its zzb(); otherwise it is built with null.
                zzdol ad = (zzdol) loader.e.zzd();
                if (ad == null) {
                    error = zzfdp.b(throwable, null);
                } else {
                    error = zzfdp.b(throwable, ((B3_2) ad).zzb().l);
                }

                synchronized (loader) {
                    // If an ad exists, it receives the error and zzfbb is posted to the executor.
                    // If not, the loader's d receives the error, and a new object is built from
                    // the request in pending so that zzh() can be called on it.
                    if (ad != null) {
                        ad.a().P(error);
                        loader.b.execute(new zzfbb(this, error));
                    } else {
                        loader.d.P(error);
                        ((q3_2) loader.b((X5) this.pending)).d().zzb().f.zzh();
                    }
                    // The error's zza code is logged under the loader's name together with the
                    // throwable.
                    zzfdl.b("RewardedAdLoader.onFailure", error.zza, throwable);
                    ((zzelf) this.callback).zza();

                    zzfhm tracker;
                    // Failure reporting mirrors success. The builder gets g(error) on the reporter
                    // path, or the tracker gets c(error) on the tracker path; the throwable goes
                    // to the builder on both paths, and e(false) marks the failure.
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.g;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.g(error);
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.c(error);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
            case 4: {
                // Unlike the other failure branches, the native branch takes no lock on the
                // loader.
                zzeln loader = ((zzeln) this.host);
                zzdgu adHolder = (zzdgu) this.pending;

                M1_2 flag = zzbdc.V5;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zze.zzb("Native ad failed to load", throwable);
                }
                // The error always comes from the holder's a().l here, because pending holds the
                // ad holder, not a request.
                com.google.android.gms.ads.internal.client.zze error = zzfdp.b(throwable, adHolder.a().l);
                adHolder.b().P(error);

                // zzell is posted to the executor from loader.b.a() with the error, and the log
                // and the callback's zza() follow on the current thread.
                loader.b.a().execute(new zzell(this, error));
                zzfdl.b("NativeAdLoader.onFailure", error.zza, throwable);
                ((D5) this.callback).zza();

                zzfhm tracker;
                if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                    zzfhp reporter = loader.e;
                    zzfhb reportBuilder = (zzfhb) this.lookup;
                    reportBuilder.g(error);
                    reportBuilder.b(throwable);
                    reportBuilder.e(false);
                    zzfhf report = reportBuilder.zzm();
                    reporter.b(report);
                } else {
                    tracker.c(error);
                    zzfhb reportBuilder = (zzfhb) this.lookup;
                    reportBuilder.b(throwable);
                    reportBuilder.e(false);
                    tracker.a(reportBuilder);
                    tracker.h();
                }
                return;
            }
            case 5: {
                zzexb loader = ((zzexb) this.host);
                // The ad is read before the lock is taken. The same value decides both how the
                // error is built and which notification path runs.
                zzcnx ad = (zzcnx) loader.e.zzd();

                M1_2 flag = zzbdc.V5;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zze.zzb("App open ad failed to load", throwable);
                }
                com.google.android.gms.ads.internal.client.zze error = null;
                if (ad == null) {
                    error = zzfdp.b(throwable, null);
                } else {
                    error = zzfdp.b(throwable, ad.zzb().l);
                }

                synchronized (loader) {
                    // The loader's j field is cleared on failure as well as on success.
                    loader.j = null;
                    if (ad != null) {
                        ad.zzc().P(error);
                        M1_2 listenerFlag = zzbdc.t8;
                        // The executor notice runs only when the t8 flag is on; the ad's own
                        // P(error) call does not depend on the flag.
                        if ((Boolean) zzbd.zzc().a(listenerFlag)) {
                            loader.b.execute(new zzewx(this, error));
                        }
                    } else {
                        loader.d.P(error);
                        S5 request = (S5) this.pending;
                        // With no current ad, a fallback object is built from the S5 request in
                        // pending, and its zzb().f.zzh() is called.
                        zzcnx fallbackAd = (zzcnx) loader.c(request).zzh();
                        fallbackAd.zzb().f.zzh();
                    }
                    zzfdl.b("AppOpenAdLoader.onFailure", error.zza, throwable);
                    ((zzelf) this.callback).zza();

                    zzfhm tracker;
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.h;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.g(error);
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.c(error);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
            case 6: {
                zzdfy adHolder = (zzdfy) this.pending;

                M1_2 flag = zzbdc.V5;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zze.zzb("Interstitial ad failed to load", throwable);
                }
                // The error is built from the holder before the lock is taken, so only the state
                // changes and notifications run under it.
                com.google.android.gms.ads.internal.client.zze error = zzfdp.b(throwable, adHolder.a().l);
                zzezw loader = ((zzezw) this.host);
                synchronized (loader) {
                    loader.i = null;
                    adHolder.b().P(error);

                    M1_2 listenerFlag = zzbdc.u8;
                    // Both runnables get the same error and are posted only when the u8 flag is
                    // on.
                    if ((Boolean) zzbd.zzc().a(listenerFlag)) {
                        loader.b.execute(new zzezr(this, error));
                        loader.b.execute(new zzezs(this, error));
                    }

                    zzfdl.b("InterstitialAdLoader.onFailure", error.zza, throwable);
                    ((zzelf) this.callback).zza();

                    zzfhm tracker;
                    if (!(Boolean) zzbev.c.c() || (tracker = (zzfhm) this.values) == null) {
                        zzfhp reporter = loader.g;
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.g(error);
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        zzfhf report = reportBuilder.zzm();
                        reporter.b(report);
                    } else {
                        tracker.c(error);
                        zzfhb reportBuilder = (zzfhb) this.lookup;
                        reportBuilder.b(throwable);
                        reportBuilder.e(false);
                        tracker.a(reportBuilder);
                        tracker.h();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public Object get(Class cls) {
        // The class is turned into a key and checked against the direct keys; an undeclared class
        // throws CodedException with code 3.
        QualifiedKey key = QualifiedKey.of(cls);
        if (!((Set)this.callback).contains(key)) {
            String msg = "Attempting to request an undeclared dependency " + cls + ".";
            throw new CodedException(msg, 3);
        }
        Object dep = ((ComponentContainer)this.host).get(cls);
        // A Publisher is wrapped so that it only hands on the events this component declared.
        // get(QualifiedKey) below does no such wrapping.
        if (cls.equals(Publisher.class)) {
            Publisher wrapper = (Publisher)dep;
            return new RestrictedPublisher(this.publishedEvents, wrapper);
        }
        return dep;
    }

    @Override
    public PendingResult setOfProvider(QualifiedKey key) {
        // Provider<Set<T>> requests are checked against the set-provider keys held in pending.
        Set pending = (Set)this.pending;
        if (!pending.contains(key)) {
            String msg = "Attempting to request an undeclared dependency Provider<Set<" + key + ">>.";
            throw new CodedException(msg, 3);
        }
        return ((ComponentContainer)this.host).setOfProvider(key);
    }

    @Override
    public Object get(QualifiedKey key) {
        // The same direct-key check as get(Class), but the result from the host comes back without
        // the Publisher wrapping.
        if (!((Set)this.callback).contains(key)) {
            String msg = "Attempting to request an undeclared dependency " + key + ".";
            throw new CodedException(msg, 3);
        }
        return ((ComponentContainer)this.host).get(key);
    }

    @Override
    public PendingResult getProvider(Class cls) {
        // The key overload below does the declared-provider check.
        QualifiedKey key = QualifiedKey.of(cls);
        return getProvider(key);
    }

    @Override
    public ArrayList e(long startTimeMs) {
        // Builds every cue active at the given time. Image cues come first, in the order root.h
        // lists them, and text cues follow in region-id order.
        z0_2 root = (z0_2)this.callback;
        ArrayList imageRegions = new ArrayList();
        String regionId = root.h;
        // Each pair links a region id (first) to an image key (second), as the lookups below show.
        root.h(startTimeMs, regionId, imageRegions);

        TreeMap textRegions = new TreeMap();
        root.j(startTimeMs, false, regionId, textRegions);

        HashMap regions = (HashMap)this.pending;
        // regions is the map in pending; the cue loops below look up region ids in it.
        root.i(startTimeMs, (Map)this.lookup, regions, regionId, textRegions);

        ArrayList results = new ArrayList();
        HashMap images = (HashMap)this.host;
        int size = imageRegions.size();
        int i = 0;
        while (i < size) {
            Pair regionImage = (Pair)imageRegions.get(i);
            String encodedImage;
            // A pair whose image key is not in the image map is skipped and produces no cue.
            if ((encodedImage = (String)images.get(regionImage.second)) != null) {
                // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray
                // returns null if the bytes are not an image.
                byte[] byteArray = Base64.decode(encodedImage, Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                B0_2 region = (B0_2)regions.get(regionImage.first);
                // A region id missing from the map throws NullPointerException instead of giving a
                // cue with no position.
                Objects.requireNonNull(region);
                zzcs cueBuilder = new zzcs();
                cueBuilder.b = decodedImage;
                cueBuilder.h = region.b;
                cueBuilder.i = 0;
                cueBuilder.e = region.c;
                cueBuilder.f = 0;
                cueBuilder.g = region.e;
                cueBuilder.l = region.f;
                cueBuilder.m = region.g;
                cueBuilder.n = region.j;
                results.add(cueBuilder.a());
            }
            ++i;
        }
        // TreeMap iteration follows key order, so text cues come out sorted by region id.
        for (Map.Entry entry : (Set<Map.Entry>) textRegions.entrySet()) {
            Object cueRegion = regions.get(entry.getKey());
            Objects.requireNonNull(cueRegion);
            zzcs cue = (zzcs)entry.getValue();
            SpannableStringBuilder spanned = (SpannableStringBuilder)cue.a;
            Objects.requireNonNull(spanned);
            // Each span of type x0_2 is removed together with the text it covers;
            // SpannableStringBuilder shifts the remaining span positions after each replace.
            Object[] spans = spanned.getSpans(0, spanned.length(), x0_2.class);
            int spanCount = spans.length;
            i = 0;
            while (i < spanCount) {
                x0_2 span = (x0_2)spans[i];
                spanned.replace(spanned.getSpanStart(span), spanned.getSpanEnd(span), "");
                ++i;
            }

            // Normalize whitespace: remove redundant spaces / newlines
            int pos = 0;
            // Runs of spaces collapse to one space. In "a   b", pos 1 finds j at 4 and len 3, so
            // delete(1, 3) leaves "a b", and the scan resumes at 2.
            while (pos < spanned.length()) {
                char ch = spanned.charAt(pos);
                int next = pos + 1;
                if (ch == ' ') {
                    int j = next;
                    while (j < spanned.length() && spanned.charAt(j) == ' ') {
                        ++j;
                    }
                    int len = j - pos;
                    int start = pos + 1;
                    if (len > 1) {
                        spanned.delete(pos, pos + len - 1);
                    }
                    pos = start;
                } else {
                    pos = next;
                }
            }
            // After the collapse, at most one leading space can remain.
            if (spanned.length() > 0 && spanned.charAt(0) == ' ') {
                spanned.delete(0, 1);
            }
            pos = 0;
            // Spaces after a newline are removed. pos does not advance after a delete, so a run
            // like "\n  x" also ends as "\nx".
            while (pos < spanned.length() - 1) {
                char ch = spanned.charAt(pos);
                int next = pos + 1;
                if (ch == '\n' && spanned.charAt(next) == ' ') {
                    spanned.delete(next, pos + 2);
                } else {
                    pos = next;
                }
            }
            // At most one trailing space can remain after the collapse.
            if (spanned.length() > 0) {
                int lastIndex = spanned.length() - 1;
                if (spanned.charAt(lastIndex) == ' ') {
                    spanned.delete(lastIndex, lastIndex + 1);
                }
            }
            pos = 0;
            // A space just before a newline is removed, so "a \nb" becomes "a\nb".
            while (pos < spanned.length() - 1) {
                char ch = spanned.charAt(pos);
                int next = pos + 1;
                if (ch == ' ' && spanned.charAt(next) == '\n') {
                    spanned.delete(pos, next);
                } else {
                    pos = next;
                }
            }
            // Only one trailing newline is removed, so "a\n\n" becomes "a\n".
            if (spanned.length() > 0) {
                int lastIndex = spanned.length() - 1;
                if (spanned.charAt(lastIndex) == '\n') {
                    spanned.delete(lastIndex, lastIndex + 1);
                }
            }

            // Apply region metadata to cue
            B0_2 region = (B0_2)cueRegion;
            // Text cues take more of the region's fields than image cues do (d, h and i as well),
            // and h and i are mapped crosswise into j and k.
            cue.e = region.c;
            cue.f = region.d;
            cue.g = region.e;
            cue.h = region.b;
            cue.l = region.f;
            cue.k = region.i;
            cue.j = region.h;
            cue.n = region.j;

            results.add(cue.a());
        }
        return results;
    }

    @Override
    public PendingResult getProvider(QualifiedKey key) {
        if (!((Set)this.values).contains(key)) {
            String msg = "Attempting to request an undeclared dependency Provider<" + key + ">.";
            throw new CodedException(msg, 3);
        }
        return ((ComponentContainer)this.host).getProvider(key);
    }

    @Override
    public Set setOf(QualifiedKey key) {
        if (!((Set)this.lookup).contains(key)) {
            String msg = "Attempting to request an undeclared dependency Set<" + key + ">.";
            throw new CodedException(msg, 3);
        }
        return ((ComponentContainer)this.host).setOf(key);
    }

    @Override
    public Object get() {
        // Each call asks all five providers in argument order and returns a new scheduler; lookup
        // is read as a MatchProvider, not a Provider.
        return new DefaultScheduler(
            (Executor) ((Provider)this.callback).get(),
            (TransportBackend) ((Provider)this.values).get(),
            (WorkScheduler) ((MatchProvider)this.lookup).get(),
            (EventStore) ((Provider)this.pending).get(),
            (SynchronizationGuard) ((Provider)this.host).get()
        );
    }

    @Override
    public Object collect(FlowCollector collector, ContinuationWrapper continuation) {
        // The source flow's values pass through the converter, which gets the type, charset and
        // serializer in this order, along with host.
        MimeType mimeType = (MimeType)this.values;
        Charset charset = (Charset)this.lookup;
        ValueType serializer = (ValueType)this.pending;

        SerializingCollector converter = new SerializingCollector(collector, mimeType, charset, serializer, this.host);
        Object result = ((Flow)this.callback).collect(converter, continuation);

        // A suspension marker is passed up unchanged so the caller suspends too; any other
        // finished result is replaced by Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void zzc() {
    }
}
