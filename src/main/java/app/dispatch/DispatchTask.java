/*
 * Packs one of many deferred actions into a single Runnable: kind picks the branch of run(), and
 * first and second carry that branch's two operands, whose types differ per kind and are cast only
 * when run() executes. Many branches drive the measurement runtime: one-time startup of the
 * runtime (kind 4) and of its upload controller (kind 15), consent, session, trigger,
 * user-property and service-client updates. Others complete chained tasks and deliver task
 * listener callbacks, reassemble WebSocket frames, route query events or refresh an app set id. A
 * caller must pair each kind with exactly the operand types its branch casts to, or run() throws
 * ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import api.ApiClient;

import app.config.AppUtils;

import appset.AppSetIdClient;
import appset.AppSetIdException;

import base.Checks;

import callbacks.CallbackHolder;
import callbacks.CallbackPair;
import callbacks.ToStringEntry;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import common.AccountAccessor;
import common.AccountAccessorStub;
import common.AccountResolution;
import common.RemoteProxy;

import compat.ReceiverApi26;
import compat.ReceiverApi33;
import compat.ReceiverSupport;

import connection.ConnectionStatus;

import core.ClientConnection;
import core.Threads;

import errors.WebSocketError;

import events.EventRouter;
import events.EventSpec;
import events.QueryDefaults;

import info.AppSetIdInfo;

import keys.IndexKey;

import listeners.EventCallback;

import logging.LogWrapper;

import measurement.AppIdentity;
import measurement.AppInfo;
import measurement.AudienceEvaluator;
import measurement.BundleReceiver;
import measurement.ConnectivityHelper;
import measurement.ConsentSignals;
import measurement.ConsentState;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DelayedTask;
import measurement.DmaConsent;
import measurement.EngagementTracker;
import measurement.EngineComponent;
import measurement.EnvironmentInfo;
import measurement.EventEngine;
import measurement.Flag;
import measurement.FlagGroups;
import measurement.Flags;
import measurement.InitArgs;
import measurement.InitParams;
import measurement.LocalStore;
import measurement.LogChannel;
import measurement.LongPref;
import measurement.Logger;
import measurement.MeasurementConfig;
import measurement.MeasurementDatabase;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.MetadataSource;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceBinder;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceTask;
import measurement.StringPref;
import measurement.TaskHost;
import measurement.TcfPreferenceListener;
import measurement.TcfTask;
import measurement.TriggerTask;
import measurement.TriggerUri;
import measurement.UploadController;
import measurement.UploadDispatcher;
import measurement.UploadHelper;
import measurement.UploadScheduler;
import measurement.UploadStore;
import measurement.UserPropertyRequest;

import packages.PackageChecks;

import platform.BuildInfo;

import retry.RetryHelper;

import rpc.ServiceCall;

import session.SessionHelper;

import signin.SignInResult;

import socket.WebSocketConnection;

import support.Futures;
import support.InlineExecutor;
import support.MeasurementReceiver;

import tasks.CompleteListener;
import tasks.ContinuationFn;
import tasks.ContinuationTask;
import tasks.ExecutorHolder;
import tasks.FailureListener;
import tasks.SuccessContinuationFn;
import tasks.SuccessListener;
import tasks.TaskCallback;
import tasks.TaskSource;
import tasks.TaskExecutionException;
import tasks.TaskHandle;
import tasks.TaskState;

import text.MoreObjects;
import text.ToStringHelper;

import time.WallClock;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fields are final, so an instance never changes branch; kind 3 can post this same instance again,
 * and each run re-reads the operands from the fields.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); only kind 23 also changes toString(), and any value without its
     * own case falls to the default branch.
     */
    public final int kind;
    /**
     * Operand cast to a kind-specific type; run() names it obj2, e.g. InitParams for kind 4 and
     * the source TaskHandle for kinds 16 to 21.
     */
    public final Object first;
    /**
     * Second operand; run() names it obj, e.g. the MeasurementRuntime for kind 4, a TaskCallback
     * or ContinuationTask for the task kinds, and the queued Runnable for kind 14.
     */
    public final Object second;

    /**
     * Fixes kind 14: the Runnable is appended to the controller's pending list on the worker
     * thread and the controller then processes that list.
     */
    public DispatchTask(UploadController obj, Runnable obj2) {
        this.kind = 14;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 4, meant to run once on the runtime's worker thread: second is the runtime, first the
     * init params. Because utils, prefs and identity each refuse a second init with
     * IllegalStateException, running this twice on the same runtime throws at the utils check,
     * after new EnvironmentInfo, AppIdentity, LocalStore and ServiceClient objects have already
     * replaced the earlier ones.
     */
    private final void initializeMeasurement() {
        MeasurementRuntime runtime = (MeasurementRuntime) second;
        InitParams params = (InitParams) first;
        Scheduler scheduler = runtime.scheduler;
        MeasurementRuntime.checkComponent(scheduler);
        scheduler.checkOnWorkerThread();
        // Components are built and registered before any of the init calls below; the runtime's
        // fields point at the new instances from here on.
        EnvironmentInfo environmentInfo = new EnvironmentInfo(runtime);
        environmentInfo.initialize();
        runtime.environmentInfo = environmentInfo;
        // The config version comes from the params; the new AppIdentity starts with lastUpdated 0
        // and no instance id, so case 8 later treats its first instance id as no change.
        long configVersion = params.configVersion;
        AppIdentity appIdentity = new AppIdentity(runtime);
        appIdentity.lastUpdated = 0L;
        appIdentity.instanceId = null;
        appIdentity.configVersion = configVersion;
        appIdentity.register();
        runtime.appIdentity = appIdentity;
        LocalStore localStore = new LocalStore(runtime);
        localStore.register();
        runtime.localStore = localStore;
        ServiceClient serviceClient = new ServiceClient(runtime);
        serviceClient.register();
        runtime.serviceClient = serviceClient;
        MeasurementUtils utils = runtime.utils;
        // The three blocks below share one pattern: refuse a repeat, run the init, increment the
        // runtime's shared initializedComponents counter, then set the flag. The flag is set last,
        // so an exception thrown by the init leaves it false and the counter unchanged.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.initUtils();
        ((MeasurementRuntime) utils.runtime).initializedComponents.incrementAndGet();
        utils.initialized = true;
        MeasurementPrefs prefs = runtime.prefs;
        if (prefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        prefs.initPrefs();
        ((MeasurementRuntime) prefs.runtime).initializedComponents.incrementAndGet();
        prefs.initialized = true;
        AppIdentity identity = runtime.appIdentity;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        identity.initIdentity();
        ((MeasurementRuntime) identity.runtime).initializedComponents.incrementAndGet();
        identity.initialized = true;
        // checkComponent precedes each logger use; the same info channel carries the version line
        // and the adb hint.
        Logger logger = runtime.logger;
        MeasurementRuntime.checkComponent(logger);
        Long version = 92000L;
        LogChannel infoChannel = logger.info;
        infoChannel.logValue(version, "App measurement initialized, version");
        MeasurementRuntime.checkComponent(logger);
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String packageName = appIdentity.getPackageName();
        // The debug-mode hint appears only when the runtime has no origin; isDebugApp compares the
        // package name with config.debugApp to pick the disable text over the enable text, which
        // embeds the package name.
        if (TextUtils.isEmpty(runtime.origin)) {
            String message;
            if (utils.isDebugApp(packageName, runtime.config.debugApp)) {
                MeasurementRuntime.checkComponent(logger);
                message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
            } else {
                MeasurementRuntime.checkComponent(logger);
                message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + packageName;
            }
            infoChannel.log(message);
        }
        MeasurementRuntime.checkComponent(logger);
        logger.debug.log("Debug-level message logging enabled");
        // A mismatch between expected and counted components is only logged as an error; startup
        // continues and runtime.initialized is still set on the next step.
        int expected = runtime.expectedComponents;
        AtomicInteger initializedCount = runtime.initializedComponents;
        if (expected != initializedCount.get()) {
            MeasurementRuntime.checkComponent(logger);
            Integer expectedBoxed = runtime.expectedComponents;
            Integer actual = initializedCount.get();
            logger.error.logValues(expectedBoxed, actual, "Not all components initialized");
        }
        // Set before consent, upload and trigger setup, so those later steps run with the runtime
        // already marked initialized.
        runtime.initialized = true;
        // initArgs may be null; every bundle-based consent default below checks it before reading
        // dataCollectionDefaults.
        InitArgs initArgs = params.initArgs;
        Scheduler workerScheduler = runtime.scheduler;
        MeasurementRuntime.checkComponent(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        FlagGroups.loadTriggerFlags();
        Flag triggerFlag = Flags.TRIGGER_URIS;
        MeasurementConfig config = runtime.config;
        boolean triggersEnabled = config.isEnabled(null, triggerFlag);
        // The triggers-available receiver is registered only when TRIGGER_URIS is on and
        // getTriggerApiVersion() reports 1; the same two checks near the end decide whether a
        // TriggerTask thread starts.
        if (triggersEnabled) {
            MeasurementRuntime.checkStore(utils);
            utils.checkOnWorkerThread();
            if (utils.getTriggerApiVersion() == 1L) {
                utils.checkOnWorkerThread();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementRuntime receiverRuntime = (MeasurementRuntime) utils.runtime;
                MeasurementReceiver receiver = new MeasurementReceiver(receiverRuntime, 9, 0);
                Context context = utils.getContext();
                Object receiverState = ReceiverSupport.state;
                // API 33 and above, then API 26 and above, register through compat helpers with
                // the same filter, null permission and handler, and flag value 2; older releases
                // use Context.registerReceiver with no flags argument.
                if (BuildInfo.isAtLeastT()) {
                    ReceiverApi33.register(context, receiver, filter, null, null, 2);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    ReceiverApi26.register(context, receiver, filter, null, null, 2);
                } else {
                    context.registerReceiver(receiver, filter, null, null);
                }
                utils.getLogger().debug.log("Registered app receiver");
            }
        }
        MeasurementRuntime.checkStore(prefs);
        // consent starts as the state stored in prefs; its source (storedSource) decides below
        // whether defaults from the manifest or init bundle may still be considered.
        ConsentState consent = prefs.getConsent();
        FlagGroups.loadConsentFlags();
        Flag consentFlag = Flags.CONSENT_STATUS_DEFAULTS;
        boolean statusDefaults = config.isEnabled(null, consentFlag);
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        long startTime = runtime.startTime;
        EventEngine engine = runtime.eventEngine;
        int storedSource = consent.source;
        ConsentState defaultConsent;
        ConsentState emptyConsent;
        // With CONSENT_STATUS_DEFAULTS on, manifest defaults are read as ConsentStatus and
        // compared to UNINITIALIZED; otherwise they are read as Boolean and compared to null. Both
        // branches then pick among the same three cases.
        if (statusDefaults) {
            ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage");
            ConsentStatus analytics = config.getConsentStatus("google_analytics_default_allow_analytics_storage");
            // Case one: at least one manifest default is set and prefs still accept source -10; a
            // consent built from both values with source -10 is applied after this block.
            if ((adStorage != uninitialized || analytics != uninitialized) && prefs.allowsConsentSource(-10)) {
                EnumMap map = new EnumMap<>(ConsentType.class);
                map.put(ConsentType.AD_STORAGE, adStorage);
                map.put(analyticsStorage, analytics);
                defaultConsent = new ConsentState(map, -10);
            } else if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())
                    || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30
                    && storedSource != 30 && storedSource != 40) {
                // Reached when there is no GMP app id or the stored source is none of 0, 10, 30,
                // 40. The bundle is parsed with source 30 and kept only if there is no GMP app id,
                // init args and bundle exist, prefs accept source 30 and the result hasValues();
                // otherwise defaultConsent is null. Example: GMP id present, stored source 20, so
                // null and nothing applied.
                Bundle initBundle;
                if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) || initArgs == null
                        || (initBundle = initArgs.dataCollectionDefaults) == null || !prefs.allowsConsentSource(30)
                        || !(defaultConsent = ConsentState.fromBundle(30, initBundle)).hasValues()) {
                    defaultConsent = null;
                }
            } else {
                // Case three: a GMP app id exists and the stored source is 0, 10, 30 or 40. An
                // all-null consent with source -10 is applied at startTime with update false, and
                // defaultConsent stays null.
                MeasurementRuntime.checkModule(engine);
                emptyConsent = new ConsentState(null, null, -10);
                engine.applyConsent(emptyConsent, startTime, false);
                defaultConsent = null;
            }
        } else {
            // Same three cases as above, with Boolean manifest values; null means the key is
            // absent, so case one needs at least one non-null value.
            Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
            Boolean analytics = config.getBoolean("google_analytics_default_allow_analytics_storage");
            if ((adStorage != null || analytics != null) && prefs.allowsConsentSource(-10)) {
                defaultConsent = new ConsentState(adStorage, analytics, -10);
            } else if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())
                    || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30
                    && storedSource != 30 && storedSource != 40) {
                Bundle initBundle;
                if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) || initArgs == null
                        || (initBundle = initArgs.dataCollectionDefaults) == null || !prefs.allowsConsentSource(30)
                        || !(defaultConsent = ConsentState.fromBundle(30, initBundle)).hasValues()) {
                    defaultConsent = null;
                }
            } else {
                MeasurementRuntime.checkModule(engine);
                emptyConsent = new ConsentState(null, null, -10);
                engine.applyConsent(emptyConsent, startTime, false);
                defaultConsent = null;
            }
        }
        // A chosen default is applied at startTime with the CONSENT_UPDATE flag and then replaces
        // the stored state as the value passed to setConsent; without one, setConsent receives the
        // state prefs held.
        if (defaultConsent != null) {
            MeasurementRuntime.checkModule(engine);
            engine.applyConsent(defaultConsent, startTime, config.isEnabled(null, Flags.CONSENT_UPDATE));
            consent = defaultConsent;
        }
        MeasurementRuntime.checkModule(engine);
        // setConsent runs on every path, after any default has been applied.
        engine.setConsent(consent);
        prefs.checkOnWorkerThread();
        // dmaSource is the source of the DMA settings already stored; canOverride(-10 or 30,
        // dmaSource) decides below whether a default may replace them.
        int dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
        FlagGroups.loadConsentFlags();
        // A usable manifest ad_user_data default is applied with source -10 and breaks out of the
        // block. Otherwise the GMP-id and stored-source test mirrors the consent logic above, but
        // with stored sources 0 and 30 only.
        dmaDefaults: {
            DmaConsent dmaConsent;
            Flag updateFlag;
            if (config.isEnabled(null, consentFlag)) {
                ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data");
                if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                    MeasurementRuntime.checkModule(engine);
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, adUserData);
                    engine.applyDmaConsent(new DmaConsent(map, -10, null, null),
                            config.isEnabled(null, Flags.CONSENT_UPDATE));
                    break dmaDefaults;
                }
            } else {
                Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                if (adUserData != null && ConsentState.canOverride(-10, dmaSource)) {
                    MeasurementRuntime.checkModule(engine);
                    dmaConsent = new DmaConsent(adUserData, -10, null, null);
                    updateFlag = Flags.CONSENT_UPDATE;
                    engine.applyDmaConsent(dmaConsent, config.isEnabled(null, updateFlag));
                    break dmaDefaults;
                }
            }
            // Entered when there is no GMP app id or the stored DMA source is neither 0 nor 30.
            // Both steps inside also require no GMP app id and non-null init args, so with a GMP
            // id present this branch changes nothing.
            if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                bundleConsent: {
                    if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) && initArgs != null) {
                        Bundle initBundle = initArgs.dataCollectionDefaults;
                        if (initBundle != null && ConsentState.canOverride(30, dmaSource)) {
                            DmaConsent bundleDma = DmaConsent.fromBundle(30, initBundle);
                            Iterator iterator = bundleDma.statuses.values().iterator();
                            // apply only when at least one status was actually set
                            do {
                                if (!iterator.hasNext()) {
                                    break bundleConsent;
                                }
                            } while ((ConsentStatus) iterator.next() == uninitialized);
                            MeasurementRuntime.checkModule(engine);
                            engine.applyDmaConsent(bundleDma, config.isEnabled(null, Flags.CONSENT_UPDATE));
                        }
                    }
                }
                if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) && initArgs != null) {
                    Bundle initBundle = initArgs.dataCollectionDefaults;
                    // allow_personalized_ads is written only while prefs.adPersonalization has no
                    // value (get() returns null), so an existing value is never overwritten here.
                    // This step runs whether or not the bundle's DMA state was applied.
                    if (initBundle != null && prefs.adPersonalization.get() == null) {
                        Boolean personalized = DmaConsent.personalizedAds(initBundle);
                        if (personalized != null) {
                            MeasurementRuntime.checkModule(engine);
                            String value = personalized.toString();
                            engine.setUserProperty(initArgs.origin, "allow_personalized_ads", value, false);
                        }
                    }
                }
            } else {
                // GMP app id present and stored DMA source 0 or 30: an all-null DmaConsent with
                // source -10 is applied, using the CONSENT_UPDATE flag.
                MeasurementRuntime.checkModule(engine);
                dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                updateFlag = Flags.CONSENT_UPDATE;
                engine.applyDmaConsent(dmaConsent, config.isEnabled(null, updateFlag));
            }
        }
        // TCF handling runs only with TCF_SUPPORT on and the manifest
        // google_analytics_tcf_data_enabled absent or true; an explicit false skips listener
        // registration and the refresh.
        Objects.requireNonNull(FlagGroups.TCF_FLAGS.get());
        boolean tcfSupported = config.isEnabled(null, Flags.TCF_SUPPORT);
        if (tcfSupported) {
            Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
            if (tcfEnabled == null || tcfEnabled) {
                MeasurementRuntime.checkComponent(logger);
                logger.debug.log("TCF client enabled.");
                MeasurementRuntime.checkModule(engine);
                engine.checkOnWorkerThread();
                engine.getLogger().debug.log("Register tcfPrefChangeListener.");
                // tcfTask and tcfListener are created only when no listener exists yet, so a
                // repeated registration passes the same listener object again.
                if (engine.tcfListener == null) {
                    MeasurementRuntime engineRuntime = (MeasurementRuntime) engine.runtime;
                    engine.tcfTask = new TcfTask(engine, engineRuntime, 1);
                    engine.tcfListener = new TcfPreferenceListener(1, engine);
                }
                // The listener watches the default shared preferences; refreshTcfData then reads
                // the current values instead of waiting for the first change.
                engine.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(engine.tcfListener);
                MeasurementRuntime.checkModule(engine);
                engine.refreshTcfData();
            }
        }
        // firstOpenTime is written only while it holds 0, so a first-open value from an earlier
        // start survives. The value is the runtime's startTime, not the time this code runs.
        LongPref firstOpenTime = prefs.firstOpenTime;
        if (firstOpenTime.get() == 0L) {
            MeasurementRuntime.checkComponent(logger);
            Long firstOpen = startTime;
            logger.verbose.logValue(firstOpen, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        MeasurementRuntime.checkModule(engine);
        ConsentSignals signals = engine.consentSignals;
        // The consent diagnostics pref is cleared only when the signals report both an update and
        // that it was applied.
        if (signals.hasUpdate() && signals.isApplied()) {
            MeasurementPrefs signalPrefs = signals.runtime.prefs;
            MeasurementRuntime.checkStore(signalPrefs);
            signalPrefs.consentDiagnosticsPref.set(null);
        }
        // Labeled so that an app with neither app id can leave before collection starts. When
        // uploading is impossible, diagnostics are logged only if measurement is enabled, and the
        // closing error is logged whichever checks passed.
        uploadSetup: {
            if (!runtime.canUpload()) {
                if (runtime.isEnabled()) {
                    MeasurementRuntime.checkStore(utils);
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementRuntime.checkComponent(logger);
                        logger.error.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementRuntime.checkComponent(logger);
                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context appContext = runtime.context;
                    // Receiver and service registration are not checked for instant apps or test
                    // runs; permission checks run in every case.
                    if (!PackageChecks.of(appContext).isInstantApp() && !config.isTestRun()) {
                        if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                            MeasurementRuntime.checkComponent(logger);
                            logger.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!MeasurementUtils.isServiceEnabled(appContext)) {
                            MeasurementRuntime.checkComponent(logger);
                            logger.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementRuntime.checkComponent(logger);
                    logger.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                // The upload-possible branch: compare stored ids, apply consent to the instance
                // id, tidy rollouts, then start collection.
                boolean noGmpAppId = TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId());
                StringPref appInstanceIdPref = prefs.appInstanceIdPref;
                // Skipped only when both the GMP and the AdMob app ids are empty; then the stored
                // ids are neither compared nor rewritten.
                appIdCheck: {
                    if (noGmpAppId) {
                        AppIdentity currentIdentity = runtime.getAppIdentity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.adMobAppId)) {
                            break appIdCheck;
                        }
                    }
                    runtime.verifyAppIdentity();
                    String gmpAppId = runtime.getAppIdentity().getGmpAppId();
                    prefs.checkOnWorkerThread();
                    String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                    AppIdentity adMobIdentity = runtime.getAppIdentity();
                    adMobIdentity.checkInitialized();
                    String adMobAppId = adMobIdentity.adMobAppId;
                    prefs.checkOnWorkerThread();
                    // appIdChanged compares the current GMP and AdMob ids with those saved on an
                    // earlier start. On a change all preferences are wiped, local data cleared,
                    // the service client reconnected, first open reset to startTime and the app
                    // instance id dropped.
                    if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, adMobAppId,
                            prefs.getPreferences().getString("admob_app_id", null))) {
                        MeasurementRuntime.checkComponent(logger);
                        logger.info.log("Rechecking which service to use due to a GMP App Id change");
                        prefs.checkOnWorkerThread();
                        prefs.checkOnWorkerThread();
                        // measurement_enabled is read before clear() and written back afterwards,
                        // so an explicit enable or disable choice survives the wipe; null means
                        // the key was absent and it stays absent.
                        Boolean measurementEnabled;
                        if (prefs.getPreferences().contains("measurement_enabled")) {
                            measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor restoreEditor = prefs.getPreferences().edit();
                            restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                            restoreEditor.apply();
                        }
                        MeasurementRuntime.checkModule(runtime.localStore);
                        runtime.localStore.clearData();
                        runtime.serviceClient.disconnect();
                        runtime.serviceClient.connect();
                        // Set after the wipe, so first open under the new app id is startTime.
                        firstOpenTime.set(startTime);
                        appInstanceIdPref.set(null);
                    }
                    // The current ids are saved on every pass through this block, changed or not,
                    // and become the baseline for the next start's comparison.
                    String currentGmpAppId = runtime.getAppIdentity().getGmpAppId();
                    prefs.checkOnWorkerThread();
                    SharedPreferences.Editor gmpEditor = prefs.getPreferences().edit();
                    gmpEditor.putString("gmp_app_id", currentGmpAppId);
                    gmpEditor.apply();
                    AppIdentity latestIdentity = runtime.getAppIdentity();
                    latestIdentity.checkInitialized();
                    String latestAdMobAppId = latestIdentity.adMobAppId;
                    prefs.checkOnWorkerThread();
                    SharedPreferences.Editor adMobEditor = prefs.getPreferences().edit();
                    adMobEditor.putString("admob_app_id", latestAdMobAppId);
                    adMobEditor.apply();
                }
                // Without analytics storage consent the stored instance id is cleared, so
                // onAppInstanceId receives null.
                if (!prefs.getConsent().isGranted(analyticsStorage)) {
                    appInstanceIdPref.set(null);
                }
                MeasurementRuntime.checkModule(engine);
                // Called on every upload-possible start, with whatever instance id remains after
                // the wipe and consent checks above.
                engine.onAppInstanceId(appInstanceIdPref.get());
                MeasurementRuntime.checkStore(utils);
                // Probes for the FirebaseRemoteConfig class with the app's class loader; when it
                // cannot be loaded, a stored rollouts value is cleared with a warning, and when it
                // loads nothing changes.
                try {
                    utils.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    StringPref rolloutsPref = prefs.rolloutsPref;
                    if (!TextUtils.isEmpty(rolloutsPref.get())) {
                        MeasurementRuntime.checkComponent(logger);
                        logger.warning.log("Remote config removed with active feature rollouts");
                        rolloutsPref.set(null);
                    }
                }
                // No GMP and no AdMob app id: deferred-collection handling, collection start,
                // engagement timer and service calls below are all skipped.
                if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())) {
                    AppIdentity checkedIdentity = runtime.getAppIdentity();
                    checkedIdentity.checkInitialized();
                    if (TextUtils.isEmpty(checkedIdentity.adMobAppId)) {
                        break uploadSetup;
                    }
                }
                boolean enabled = runtime.isEnabled();
                SharedPreferences cachedPreferences = prefs.cachedPreferences;
                // The deferred-collection flag is written only if it was never stored and the
                // manifest does not set collection_deactivated to true. It records the inverse of
                // isEnabled(): enabled false gives deferred true.
                if (cachedPreferences == null || !cachedPreferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                    if (deactivated == null || !deactivated) {
                        prefs.setDeferredCollection(!enabled);
                    }
                }
                // Collection starts here only when measurement is enabled; the timer restart and
                // service calls below run either way.
                if (enabled) {
                    MeasurementRuntime.checkModule(engine);
                    engine.startCollection();
                }
                EngagementTracker tracker = runtime.engagementTracker;
                MeasurementRuntime.checkModule(tracker);
                tracker.timer.restart();
                // A fresh AtomicReference is passed and not read afterwards, so this call only
                // starts the fetch.
                runtime.getServiceClient().fetchInstanceId(new AtomicReference<>());
                ServiceClient client = runtime.getServiceClient();
                Bundle defaultParams = prefs.defaultParamsPref.getBundle();
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppInfo appInfo = client.getAppInfo(false);
                // The call carries app info fetched without the false-flagged option and the
                // default event params stored in prefs; it runs after the client's worker-thread
                // and init checks.
                client.enqueue(new ServiceCall(client, appInfo, defaultParams, 22));
            }
        }
        FlagGroups.loadTriggerFlags();
        // Second TRIGGER_URIS check: with trigger API version 1 a TriggerTask for the engine is
        // started on its own new thread rather than on the worker.
        if (config.isEnabled(null, Flags.TRIGGER_URIS)) {
            MeasurementRuntime.checkStore(utils);
            utils.checkOnWorkerThread();
            if (utils.getTriggerApiVersion() == 1L) {
                MeasurementRuntime.checkModule(engine);
                TriggerTask triggerTask = new TriggerTask(engine, 0);
                new Thread(triggerTask).start();
            }
        }
        // Set only after every step above completes; an exception earlier leaves it unset.
        prefs.initializedFlag.set(true);
    }

    /**
     * Kind 18: the callback is read and invoked while holding the monitor of the TaskCallback's
     * handle object; a null callback means no listener and nothing runs.
     */
    private final void notifyComplete() {
        synchronized (((TaskCallback) second).handle) {
            Object listener = ((TaskCallback) second).callback;
            if (listener != null) {
                ((CompleteListener) listener).onComplete((TaskHandle) first);
            }
        }
    }

    /**
     * Kind 19, same locking as kind 18. The task must carry an error, which Checks.notNull
     * requires, so this suits only failed tasks and fails on one without an error.
     */
    private final void notifyFailure() {
        synchronized (((TaskCallback) second).handle) {
            Object listener = ((TaskCallback) second).callback;
            if (listener != null) {
                FailureListener failureListener = (FailureListener) listener;
                Exception error = ((TaskHandle) first).getError();
                Checks.notNull(error);
                failureListener.onFailure(error);
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts obj2 (the first field) and obj (the second field) to the types its kind
        // expects; the local names are the reverse of the field order.
        boolean z;
        int i10 = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i10) {
            case 0:
                SignInCoordinator coordinator = (SignInCoordinator) obj;
                SignInResult signInResult = (SignInResult) obj2;
                ConnectionStatus status = signInResult.status;
                // The outer status must succeed, then the account resolution, which must be
                // non-null, must succeed too; a failure at either level is handed to the
                // connection.
                if (status.errorCode == 0) {
                    AccountResolution resolution = signInResult.resolution;
                    Checks.notNull(resolution);
                    status = resolution.status;
                    if (status.errorCode == 0) {
                        ClientConnection connection = coordinator.connection;
                        IBinder iBinder = resolution.binder;
                        AccountAccessor accessor = null;
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process; otherwise calls go through a RemoteProxy over the binder.
                        // A null binder leaves accessor null, which is treated below as a bad
                        // response.
                        if (iBinder != null) {
                            int stubVersion = AccountAccessorStub.version;
                            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (iInterfaceQueryLocalInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) iInterfaceQueryLocalInterface;
                            } else {
                                accessor = new RemoteProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        Objects.requireNonNull(connection);
                        Set scopes;
                        // A missing accessor or scope set is reported with Log.wtf and a
                        // ConnectionStatus(4) failure. Otherwise both are stored on the
                        // connection, and the remote service is requested right away only if the
                        // connection is already connected.
                        if (accessor == null || (scopes = coordinator.scopes) == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.handleFailure(new ConnectionStatus(4));
                        } else {
                            connection.accountAccessor = accessor;
                            connection.scopes = scopes;
                            if (connection.connected) {
                                ((ApiClient) connection.client).getRemoteService(accessor, scopes);
                            }
                        }
                    } else {
                        String strValueOf = String.valueOf(status);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(strValueOf), exc);
                        coordinator.connection.handleFailure(status);
                    }
                } else {
                    coordinator.connection.handleFailure(status);
                }
                // The sign-in client is disconnected on each path that reaches here, success or
                // failure; a null resolution throws earlier and skips this.
                coordinator.signInClient.disconnect();
                return;
            case 1:
                Objects.requireNonNull((SocketProvider) obj);
                return;
            case 2:
                AppSetIdClient appSetIdClient = (AppSetIdClient) obj2;
                TaskSource completer = (TaskSource) obj;
                Context context = appSetIdClient.context;
                // An absent stored id is null and an absent last-used time is -1; the existing
                // expiry comment below explains how each leads to a new id.
                String appSetId = AppSetIdClient.getPreferences(context).getString("app_set_id", null);
                long expiresAt = AppSetIdClient.getPreferences(appSetIdClient.context).getLong("app_set_id_last_used_time", -1L);
                // the stored id expires 390 days after its last use
                if (expiresAt != -1) {
                    expiresAt += 33696000000L;
                }
                try {
                    // A missing last-used time leaves expiresAt at -1, so the current time always exceeds
                    // it and a new id is made. Otherwise the id expires at last use +
                    // 33,696,000,000 ms (390 × 86,400,000).
                    if (appSetId == null || System.currentTimeMillis() > expiresAt) {
                        // A new id is committed synchronously; a failed commit logs and throws
                        // AppSetIdException, caught below to fail the task. The id is committed
                        // before the creation time, so a failure on the later commit leaves the
                        // new id stored while the task still fails.
                        appSetId = UUID.randomUUID().toString();
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    packageName.length() != 0
                                    ? "Failed to store app set ID generated for App ".concat(packageName)
                                    : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdClient.touchLastUsedTime(context);
                        // The creation time is written through a second getSharedPreferences
                        // handle with the same storage name and mode as the id write.
                        SharedPreferences storage = context.getSharedPreferences("app_set_id_storage", 0);
                        long jCurrentTimeMillis = System.currentTimeMillis();
                        if (!storage.edit().putLong("app_set_id_creation_time", jCurrentTimeMillis).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    packageName.length() != 0
                                    ? "Failed to store app set ID creation time for App ".concat(packageName)
                                    : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } else {
                        AppSetIdClient.touchLastUsedTime(context);
                    }
                    // Both the new-id and reuse paths complete with the id and scope value 1; only
                    // the two failed commits reach setException.
                    completer.setResult(new AppSetIdInfo(appSetId, 1));
                    return;
                } catch (AppSetIdException e) {
                    completer.setException(e);
                    return;
                }
            case 3:
                TaskHost taskHost = (TaskHost) obj2;
                taskHost.prepare();
                // On the main thread, prepare() has run but the rest is deferred by posting this
                // same instance to the host's scheduler; that later run calls prepare() again
                // before reaching the check below.
                if (Threads.isMainThread()) {
                    taskHost.getScheduler().post(this);
                    return;
                }
                // scheduledAt is reset to 0 before fire(), so a second run of this instance sees 0
                // and does nothing; 0 means nothing is scheduled.
                if (((DelayedTask) obj).scheduledAt != 0) {
                    z = true;
                } else {
                    z = false;
                }
                ((DelayedTask) obj).scheduledAt = 0L;
                if (z) {
                    ((DelayedTask) obj).fire();
                    return;
                }
                return;
            case 4:
                initializeMeasurement();
                return;
            case 5:
                ServiceBinder binder = (ServiceBinder) obj;
                binder.controller.ensureReady();
                // A null property value removes the property and any other value sets it. Both
                // paths require a non-null appId and drop the request without a log when no
                // AppInfo exists for that app.
                if (((UserPropertyRequest) obj2).property.getValue() == null) {
                    UploadController controller = binder.controller;
                    UserPropertyRequest request = (UserPropertyRequest) obj2;
                    Objects.requireNonNull(controller);
                    String appId = request.appId;
                    Checks.notNull(appId);
                    AppInfo appInfo = controller.getAppInfo(appId);
                    if (appInfo != null) {
                        controller.removeProperty(request, appInfo);
                        return;
                    }
                    return;
                }
                UploadController propertyController = binder.controller;
                UserPropertyRequest request2 = (UserPropertyRequest) obj2;
                Objects.requireNonNull(propertyController);
                String propertyAppId = request2.appId;
                Checks.notNull(propertyAppId);
                AppInfo appInfo2 = propertyController.getAppInfo(propertyAppId);
                if (appInfo2 != null) {
                    propertyController.setProperty(request2, appInfo2);
                    return;
                }
                return;
            case 6:
                EventEngine interceptorEngine = ((AppMeasurementDynamiteService) obj).t.eventEngine;
                MeasurementRuntime.checkModule(interceptorEngine);
                CallbackHolder interceptor = (CallbackHolder) obj2;
                interceptorEngine.checkOnWorkerThread();
                interceptorEngine.checkInitialized();
                // Replacing an installed interceptor with a different non-null one fails
                // Checks.state. Null clears it, and passing the current instance re-sets it.
                // Example: current A, request B gives the error; current A, request null clears.
                if (interceptor != null && interceptor != interceptorEngine.eventInterceptor) {
                    Checks.state("EventInterceptor already set.", interceptorEngine.eventInterceptor == null);
                }
                interceptorEngine.eventInterceptor = interceptor;
                return;
            case 7:
                EventEngine engine2 = (EventEngine) obj2;
                List list = (List) obj;
                engine2.checkOnWorkerThread();
                // Below API 30 the list is ignored. A trigger is queued only if no stored
                // timestamp for its source is at or after its own: stored 500 for source 2 skips a
                // trigger at 500 and queues one at 501. processTriggers runs once, even when
                // nothing was queued.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray triggerTimestamps = engine2.getPrefs().getTriggerTimestamps();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        TriggerUri trigger = (TriggerUri) it.next();
                        if (triggerTimestamps.contains(trigger.source) && (Long) triggerTimestamps.get(trigger.source) >= trigger.timestamp) {
                            continue;
                        }
                        engine2.getPendingTriggers().add(trigger);
                    }
                    engine2.processTriggers();
                    return;
                }
                return;
            case 8:
                EngineComponent engine3 = (EventEngine) obj2;
                String newInstanceId = (String) obj;
                AppIdentity identity = engine3.getAppIdentity();
                String previousInstanceId = identity.instanceId;
                // A change counts only when an earlier id existed and differs; the first id
                // (previous null) or the same id causes no reset. The new id is stored either way
                // before resetIdentity runs.
                boolean idChanged = !(previousInstanceId == null || previousInstanceId.equals(newInstanceId));
                identity.instanceId = newInstanceId;
                if (idChanged) {
                    engine3.getAppIdentity().resetIdentity();
                    return;
                }
                return;
            case 9:
                SessionHelper sessionHelper = ((EventEngine) obj).getSessionHelper();
                Objects.requireNonNull(FlagGroups.SESSION_ID_FLAGS.get());
                Long sessionId;
                // A session id is returned only with SESSION_ID_API on, analytics storage granted,
                // the session unexpired at the current wall-clock time and a non-zero stored id;
                // every other case answers with a null bundle.
                if (sessionHelper.getConfig().isEnabled(null, Flags.SESSION_ID_API)) {
                    if (sessionHelper.getPrefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementPrefs sessionPrefs = sessionHelper.getPrefs();
                        Objects.requireNonNull((WallClock) sessionHelper.getClock());
                        if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionHelper.getPrefs().sessionIdPref.get() != 0L) {
                            sessionId = sessionHelper.getPrefs().sessionIdPref.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionHelper.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    }
                } else {
                    sessionHelper.getLogger().notice.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                if (sessionId != null) {
                    MeasurementUtils sessionUtils = ((MeasurementRuntime) ((EventEngine) obj).runtime).utils;
                    MeasurementRuntime.checkStore(sessionUtils);
                    sessionUtils.returnLong((BundleReceiver) obj2, sessionId);
                    return;
                }
                // send(null) can raise RemoteException, which is logged and not rethrown.
                try {
                    ((BundleReceiver) obj2).send(null);
                    return;
                } catch (RemoteException e10) {
                    Logger sessionLogger = ((MeasurementRuntime) ((EventEngine) obj).runtime).logger;
                    MeasurementRuntime.checkComponent(sessionLogger);
                    sessionLogger.error.logValue(e10, "getSessionId failed with exception");
                    return;
                }
            case 10:
                MeasurementPrefs dmaPrefs = ((EventEngine) obj).getPrefs();
                DmaConsent proposedConsent = (DmaConsent) obj2;
                dmaPrefs.checkOnWorkerThread();
                dmaPrefs.checkOnWorkerThread();
                DmaConsent storedConsent = DmaConsent.parse(dmaPrefs.getPreferences().getString("dma_consent_settings", null));
                // The proposed DMA consent replaces the stored one only if canOverride accepts its
                // source against the stored source; otherwise it is logged with the proposed
                // source and nothing is saved or synced.
                if (ConsentState.canOverride(proposedConsent.source, storedConsent.source)) {
                    SharedPreferences.Editor editorEdit = dmaPrefs.getPreferences().edit();
                    editorEdit.putString("dma_consent_settings", proposedConsent.serialized);
                    editorEdit.apply();
                    ((EventEngine) obj).getLogger().verbose.logValue((DmaConsent) obj2, "Setting DMA consent. consent");
                    // With DMA_CONSENT_SYNC on, a ServiceTask is queued when the client does not
                    // use the remote service or getGmsVersion() is at least 241200; in every other
                    // case syncConsent(false) is called instead.
                    if (((EventEngine) obj).getConfig().isEnabled(null, Flags.DMA_CONSENT_SYNC)) {
                        ServiceClient dmaClient = ((EventEngine) obj).getServiceClient();
                        dmaClient.checkOnWorkerThread();
                        dmaClient.checkInitialized();
                        if (!dmaClient.usesRemoteService() || dmaClient.getUtils().getGmsVersion() >= 241200) {
                            ServiceClient consentClient = ((EventEngine) obj).getServiceClient();
                            consentClient.checkOnWorkerThread();
                            consentClient.checkInitialized();
                            consentClient.enqueue(new ServiceTask(consentClient, 0));
                            return;
                        }
                    }
                    ((EventEngine) obj).getServiceClient().syncConsent(false);
                    return;
                }
                Logger consentLogger = ((EventEngine) obj).getLogger();
                Integer proposedSource = ((DmaConsent) obj2).source;
                consentLogger.info.logValue(proposedSource, "Lower precedence consent source ignored, proposed source");
                return;
            // Kind 11 passes the Boolean from first straight to setMeasurementEnabled, with true
            // as the second argument.
            case 11:
                ((EventEngine) obj).setMeasurementEnabled((Boolean) obj2, true);
                return;
            case 12:
                ServiceClient screenClient = (ServiceClient) obj;
                MeasurementService service = screenClient.service;
                // Without a bound service the screen is dropped with an error log. A null
                // ScreenInfo sends id 0 with null name and class. The idle timer is reset only
                // after a send that did not throw.
                if (service == null) {
                    screenClient.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) obj2;
                    if (screen == null) {
                        service.sendCurrentScreen(0L, null, null, screenClient.getContext().getPackageName());
                    } else {
                        service.sendCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, screenClient.getContext().getPackageName());
                    }
                    screenClient.resetIdleTimer();
                } catch (RemoteException e11) {
                    screenClient.getLogger().error.logValue(e11, "Failed to send current screen to the service");
                }
                return;
            case 13:
                ServiceClient disconnectedClient = ((ServiceConnectionHandler) obj).client;
                ComponentName componentName = (ComponentName) obj2;
                disconnectedClient.checkOnWorkerThread();
                // Only an existing service reference leads to clearing and a reconnect; a repeated
                // disconnect notice finds null and does nothing, so it cannot start a second
                // connect.
                if (disconnectedClient.service != null) {
                    disconnectedClient.service = null;
                    disconnectedClient.getLogger().verbose.logValue(componentName, "Disconnected from device MeasurementService");
                    disconnectedClient.checkOnWorkerThread();
                    disconnectedClient.connect();
                    return;
                }
                return;
            case 14:
                ((UploadController) obj2).ensureReady();
                UploadController controller2 = (UploadController) obj2;
                Runnable runnable = (Runnable) obj;
                controller2.getScheduler().checkOnWorkerThread();
                // pendingTasks is created lazily on the worker thread; the runnable goes to the
                // end of the list before processPending() runs.
                if (controller2.pendingTasks == null) {
                    controller2.pendingTasks = new ArrayList();
                }
                controller2.pendingTasks.add(runnable);
                ((UploadController) obj2).processPending();
                return;
            case 15:
                UploadController controller3 = (UploadController) obj;
                controller3.getScheduler().checkOnWorkerThread();
                // Components are created, registered and stored in this order. The metadata source
                // must already be set: Checks.notNull fails after the database is registered but
                // before the upload store is built.
                controller3.connectivity = new ConnectivityHelper(controller3);
                MeasurementDatabase database = new MeasurementDatabase((UploadController) obj);
                database.register();
                controller3.database = database;
                MeasurementConfig uploadConfig = controller3.getConfig();
                MetadataSource metadataSource = controller3.metadataSource;
                Checks.notNull(metadataSource);
                uploadConfig.metadataSource = metadataSource;
                UploadStore uploadStore = new UploadStore((UploadController) obj);
                uploadStore.register();
                controller3.uploadStore = uploadStore;
                UploadScheduler uploadScheduler = new UploadScheduler((UploadController) obj);
                uploadScheduler.register();
                controller3.uploadScheduler = uploadScheduler;
                AudienceEvaluator audienceEvaluator = new AudienceEvaluator((UploadController) obj);
                audienceEvaluator.register();
                controller3.audienceEvaluator = audienceEvaluator;
                UploadDispatcher uploadDispatcher = new UploadDispatcher((UploadController) obj);
                uploadDispatcher.register();
                controller3.uploadDispatcher = uploadDispatcher;
                controller3.uploadHelper = new UploadHelper((UploadController) obj);
                // As in kind 4, a component count mismatch is only logged; initialized is set true
                // regardless.
                if (controller3.expectedComponents != controller3.initializedComponents) {
                    Logger uploadLogger = controller3.getLogger();
                    Integer expected = controller3.expectedComponents;
                    Integer actual = controller3.initializedComponents;
                    uploadLogger.error.logValues(expected, actual, "Not all upload components initialized");
                }
                controller3.initialized = true;
                // Second phase, again on the worker thread: prepare the database, set
                // firstOpenTime to the current wall-clock time if it is still 0, then start
                // uploads.
                controller3 = (UploadController) obj;
                controller3.getScheduler().checkOnWorkerThread();
                MeasurementDatabase database2 = controller3.database;
                UploadController.checkComponent(database2);
                database2.prepare();
                if (controller3.uploadStore.firstOpenTime.get() == 0) {
                    LongPref firstOpenPref = controller3.uploadStore.firstOpenTime;
                    Objects.requireNonNull((WallClock) controller3.getClock());
                    firstOpenPref.set(System.currentTimeMillis());
                }
                controller3.startUploads();
                return;
            case 16:
                // A cancelled source cancels the result without running the continuation; a failed
                // source is still passed to it.
                if (((TaskHandle) obj2).isCanceled()) {
                    ((TaskState) ((TaskCallback) obj).callback).cancel();
                    return;
                }
                // TaskExecutionException is unwrapped when its cause is an Exception, so the
                // result fails with the original error; a non-Exception cause fails it with the
                // wrapper. Otherwise the return value, null included, completes the result.
                Object continuationResult;
                try {
                    continuationResult = ((ContinuationFn) ((TaskCallback) obj).handle).apply((TaskHandle) obj2);
                } catch (TaskExecutionException e12) {
                    if (e12.getCause() instanceof Exception) {
                        TaskState taskState = (TaskState) ((TaskCallback) obj).callback;
                        Exception excGetCause = (Exception) e12.getCause();
                        taskState.fail(excGetCause);
                        return;
                    }
                    ((TaskState) ((TaskCallback) obj).callback).fail(e12);
                    return;
                } catch (Exception e13) {
                    ((TaskState) ((TaskCallback) obj).callback).fail(e13);
                    return;
                }
                ((TaskState) ((TaskCallback) obj).callback).complete(continuationResult);
                return;
            case 17:
                TaskHandle nextTask;
                try {
                    nextTask = (TaskHandle) ((ContinuationFn) ((ContinuationTask) obj).continuation).apply((TaskHandle) obj2);
                } catch (TaskExecutionException e14) {
                    if (e14.getCause() instanceof Exception) {
                        TaskState taskState2 = ((ContinuationTask) obj).result;
                        Exception excGetCause2 = (Exception) e14.getCause();
                        taskState2.fail(excGetCause2);
                        return;
                    }
                    ((ContinuationTask) obj).result.fail(e14);
                    return;
                } catch (Exception e15) {
                    ((ContinuationTask) obj).result.fail(e15);
                    return;
                }
                // The continuation must return a task; null fails with NullPointerException.
                // Otherwise this ContinuationTask is added as the success, failure and cancel
                // listener of the returned task through ExecutorHolder.inline.
                if (nextTask == null) {
                    ((ContinuationTask) obj).fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationTask continuationTask = (ContinuationTask) obj;
                InlineExecutor inlineExecutor = ExecutorHolder.inline;
                nextTask.addSuccessListener(inlineExecutor, continuationTask);
                nextTask.addFailureListener(inlineExecutor, (ContinuationTask) obj);
                nextTask.addCancelListener(inlineExecutor, (ContinuationTask) obj);
                return;
            case 18:
                notifyComplete();
                return;
            case 19:
                notifyFailure();
                return;
            case 20:
                // Same locking as kind 18; getResult() is read only when a success listener is
                // present.
                synchronized (((TaskCallback) obj).handle) {
                    Object successListener = ((TaskCallback) obj).callback;
                    if (successListener != null) {
                        ((SuccessListener) successListener).onSuccess(((TaskHandle) obj2).getResult());
                    }
                }
                return;
            case 21:
                TaskHandle successTask;
                try {
                    // Unlike kind 17, the continuation gets the source's result instead of the
                    // task, and a thrown CancellationException cancels this task instead of
                    // failing it.
                    successTask = ((SuccessContinuationFn) ((ContinuationTask) obj).continuation).apply(((TaskHandle) obj2).getResult());
                } catch (TaskExecutionException e16) {
                    if (e16.getCause() instanceof Exception) {
                        ((ContinuationTask) obj).fail((Exception) e16.getCause());
                        return;
                    }
                    ((ContinuationTask) obj).fail(e16);
                    return;
                } catch (CancellationException unused2) {
                    ((ContinuationTask) obj).cancel();
                    return;
                } catch (Exception e17) {
                    ((ContinuationTask) obj).fail(e17);
                    return;
                }
                if (successTask == null) {
                    ((ContinuationTask) obj).fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationTask continuationTask2 = (ContinuationTask) obj;
                InlineExecutor inlineExecutor2 = ExecutorHolder.inline;
                successTask.addSuccessListener(inlineExecutor2, continuationTask2);
                successTask.addFailureListener(inlineExecutor2, (ContinuationTask) obj);
                successTask.addCancelListener(inlineExecutor2, (ContinuationTask) obj);
                return;
            case 22:
                // Checked and runtime exceptions fail the state directly; Errors and other
                // Throwables are wrapped in RuntimeException, so the state always receives an
                // Exception.
                try {
                    ((TaskState) obj2).complete(((Callable) obj).call());
                    return;
                } catch (Exception e18) {
                    ((TaskState) obj2).fail(e18);
                    return;
                } catch (Throwable th) {
                    ((TaskState) obj2).fail(new RuntimeException(th));
                    return;
                }
            case 23:
                Future future = (Future) obj2;
                // getDone() is called on a future that should already be finished;
                // ExecutionException reports its cause, while runtime exceptions and Errors are
                // reported as they are. The value itself is not used, only success.
                try {
                    Futures.getDone(future);
                } catch (ExecutionException e19) {
                    ((CallbackPair) obj).onFailure(e19.getCause());
                    return;
                } catch (RuntimeException | Error e20) {
                    ((CallbackPair) obj).onFailure(e20);
                    return;
                }
                // On success the CallbackPair's owner is the engine and its payload the trigger
                // that was registered.
                CallbackPair triggerCallback = (CallbackPair) obj;
                ((EventEngine) triggerCallback.owner).checkOnWorkerThread();
                // With TRIGGER_TIMESTAMPS on, the trigger's source and timestamp are saved, which
                // makes kind 7 skip later triggers for that source at or before that timestamp.
                // registeringTrigger is cleared in both branches before processTriggers runs.
                if (((EventEngine) triggerCallback.owner).getConfig().isEnabled(null, Flags.TRIGGER_TIMESTAMPS)) {
                    SparseArray triggerTimestamps = ((EventEngine) triggerCallback.owner).getPrefs().getTriggerTimestamps();
                    TriggerUri registeredTrigger = (TriggerUri) triggerCallback.payload;
                    triggerTimestamps.put(registeredTrigger.source, registeredTrigger.timestamp);
                    ((EventEngine) triggerCallback.owner).getPrefs().setTriggerTimestamps(triggerTimestamps);
                    EventEngine triggerEngine = (EventEngine) triggerCallback.owner;
                    triggerEngine.registeringTrigger = false;
                    triggerEngine.triggerState = 1;
                    Logger triggerLogger = triggerEngine.getLogger();
                    String uri = ((TriggerUri) triggerCallback.payload).uri;
                    triggerLogger.debug.logValue(uri, "Successfully registered trigger URI");
                    ((EventEngine) triggerCallback.owner).processTriggers();
                } else {
                    EventEngine triggerEngine2 = (EventEngine) triggerCallback.owner;
                    triggerEngine2.registeringTrigger = false;
                    triggerEngine2.processTriggers();
                    Logger triggerLogger2 = ((EventEngine) triggerCallback.owner).getLogger();
                    String uri2 = ((TriggerUri) triggerCallback.payload).uri;
                    triggerLogger2.debug.logValue(uri2, "registerTriggerAsync ran. uri");
                }
                return;
            case 24:
                EventRouter router = ((com.google.firebase.database.Query) obj).repo;
                EventSpec eventSpec = (EventSpec) obj2;
                Objects.requireNonNull(router);
                // Queries whose index equals the default index go to defaultHandler; a null index
                // or any other goes to customHandler. The handler's output is emitted with the
                // false flag.
                IndexKey indexKey = eventSpec.getQuery().path.getIndex();
                router.emit((indexKey != null && indexKey.equals(QueryDefaults.DEFAULT_INDEX) ? router.defaultHandler : router.customHandler).handle(eventSpec, false));
                return;
            case 25:
                WebSocketConnection socketConnection = (WebSocketConnection) ((CallbackPair) obj).owner;
                String message = (String) obj2;
                // Messages after close are ignored; each accepted message resets the timeout
                // first.
                if (!socketConnection.closed) {
                    socketConnection.resetTimeout();
                    // A non-null pendingFrames means a multi-frame message is being collected, so
                    // this text is a frame, not a count.
                    if (socketConnection.pendingFrames != null) {
                        socketConnection.appendFrame(message);
                        return;
                    }
                    // Text of up to six characters that parses as an int is a frame count: "3"
                    // expects three frames, while "0" or "-2" is dropped. Longer or non-numeric
                    // text falls through.
                    if (message.length() <= 6) {
                        try {
                            int frameCount = Integer.parseInt(message);
                            if (frameCount > 0) {
                                socketConnection.expectFrames(frameCount);
                            }
                            return;
                        } catch (NumberFormatException unused3) {
                        }
                    }
                    // Fallthrough case: a message of one frame is expected and this text becomes
                    // it, e.g. "abc" or "1234567".
                    socketConnection.expectFrames(1);
                    String frame = message;
                    if (frame != null) {
                        socketConnection.appendFrame(frame);
                        return;
                    }
                    return;
                }
                return;
            case 26:
                // An EOF cause logs a short debug line without the error; any other error is
                // logged with it. handleClose runs in both cases.
                if (((WebSocketError) obj2).getCause() != null && (((WebSocketError) obj2).getCause() instanceof EOFException)) {
                    ((WebSocketConnection) ((CallbackPair) obj).owner).logger.debug("WebSocket reached EOF.", null);
                } else {
                    ((WebSocketConnection) ((CallbackPair) obj).owner).logger.debug("WebSocket error.", (WebSocketError) obj2);
                }
                WebSocketConnection.handleClose((WebSocketConnection) ((CallbackPair) obj).owner);
                return;
            // scheduledTask is cleared before the runnable runs; clearing it afterwards would drop
            // any task the runnable stores there.
            case 27:
                ((RetryHelper) obj).scheduledTask = null;
                ((Runnable) obj2).run();
                return;
            case 28:
                List<EventCallback> eventCallbacks = (List) obj2;
                // Callbacks fire in list order on the current thread; the debug check is repeated
                // for each one.
                for (EventCallback eventCallback : eventCallbacks) {
                    if (((LogWrapper) ((CallbackHolder) obj).target).isDebugEnabled()) {
                        ((LogWrapper) ((CallbackHolder) obj).target).debug("Raising " + eventCallback.toString(), null);
                    }
                    eventCallback.fire();
                }
                return;
            // The thank-you message is hidden before the dialog is dismissed.
            default:
                AppUtils.lastMessage = AppUtils.showMessage((Activity) obj2, AppUtils.lastMessage, false, "");
                AppUtils.dismissDialog((Dialog) obj);
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 23 describes its CallbackPair: a new ToStringEntry holding it is linked after
        // the helper's tail and becomes the new tail, then the helper renders the chain. Every
        // other kind uses Object.toString().
        switch (this.kind) {
            case 23:
                ToStringHelper helper = MoreObjects.toStringHelper(this);
                CallbackPair callbackPair = (CallbackPair) this.second;
                ToStringEntry entry = new ToStringEntry();
                ((ToStringEntry) helper.tail).next = entry;
                helper.tail = entry;
                entry.value = callbackPair;
                return helper.toString();
            default:
                break;
        }
        return super.toString();
    }

    /**
     * Argument order is (second, kind, first), unlike the next constructor; swapping the operands
     * makes run() cast the wrong one.
     */
    public DispatchTask(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Order (first, second, kind); first is read as obj2 and second as obj in run().
     */
    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
