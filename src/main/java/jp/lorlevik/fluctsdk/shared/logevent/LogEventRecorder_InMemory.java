/*
 * Queues log events in memory and sends them in batches. addEvent hands each event to a cached
 * thread pool, which copies it as immutable and submits a task to the TransitManager's executor.
 * The TransitManager is given callback, whose debounced method sends a list through tryRequest and
 * returns the events whose requests failed. IDependencies lets the caller supply the sender, the
 * TransitManager and the endpoint formatting.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import app.dimension.TaskDispatcher;

import results.SendResult;

import batching.AdResult;

import android.content.Context;
import android.net.Uri;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.lorlevik.fluctsdk.internal.obfuscated.LogEventSender;
import jp.lorlevik.fluctsdk.internal.obfuscated.HttpResponse;
import jp.lorlevik.fluctsdk.shared.LogWriter;

import debounce.DebounceCallback;
import debounce.TransitManager;

/**
 * Log送信機能
 * Memory上に保持する
 */
class LogEventRecorder_InMemory extends LogEventRecorder {
    private static final String TAG = "LogEventRecorder_InMemory";
    private final Context applicationContext;
    private final LogWriter logcat;
    private final TransitManager logger;
    /**
     * This is a field initializer, so it already exists when the constructor passes it to
     * deps.newLogger, because field initializers run before the constructor body.
     */
    final DebounceCallback callback = new DebounceCallback() {
        @Override
        public List<ImmutableLogEvent> debounced(List<ImmutableLogEvent> logEvents) {
            return tryRequest(logEvents);
        }
    };
    private final IDependencies deps;

    /**
     * A cached pool keeps addEvent from blocking its caller, so the copy and the enqueue both run
     * off the calling thread.
     */
    private final ExecutorService warmer = Executors.newCachedThreadPool();

    public LogEventRecorder_InMemory(Context context, LogWriter logcat) {
        // Default wiring creates a real LogEventSender and a real TransitManager. It also strips
        // the query part from the URL, so something like ?a=1 never reaches the debug log.
        this(context, logcat, new IDependencies() {
            @Override
            public LogEventSender<ImmutableLogEvent> newLogEventSender(Context context, LogWriter logcat) {
                return new LogEventSender<ImmutableLogEvent>(context, logcat);
            }

            @Override
            public TransitManager newLogger(long transitMilli, DebounceCallback callback, int maxSize) {
                return new TransitManager(transitMilli, callback, maxSize);
            }

            @Override
            public String retrieveEndpoint(URL url) {
                return Uri.parse(url.toString()).buildUpon().clearQuery().build().toString();
            }
        });
    }

    public LogEventRecorder_InMemory(Context sdkContext, LogWriter logcat, IDependencies deps) {
        // Keeps the application context rather than the one passed in, so the recorder does not
        // hold a shorter-lived context.
        this.applicationContext = sdkContext.getApplicationContext();
        this.logcat = logcat;
        // 20 * 1000 gives 20000 as transitMilli, and 10 is passed as maxSize.
        this.logger = deps.newLogger(20 * 1000, callback, 10);
        this.deps = deps;
    }



    /**
     * Builds a fresh sender for each batch and walks the SendResults returned by send, each
     * pairing its items with a response. Successful groups are only logged, with their count and a
     * URL without the query. Failed groups are appended to rejected, so an empty return means no
     * group failed.
     */
    private List<ImmutableLogEvent> tryRequest(List<ImmutableLogEvent> logEvents) {
        LinkedList<ImmutableLogEvent> rejected = new LinkedList<ImmutableLogEvent>();
        for (SendResult it : deps.newLogEventSender(applicationContext, logcat).send(logEvents)) {
            // The casts assume the sender fills items with ImmutableLogEvent lists and response
            // with HttpResponse objects.
            List<ImmutableLogEvent> events = (List<ImmutableLogEvent>) it.items;
            HttpResponse response = (HttpResponse) it.response;
            if (LogEventSender.isSuccessful(response)) {
                final String url = this.deps.retrieveEndpoint(response.getRequest().getUrl());
                logcat.debug(TAG, LogEventSender.formatSentMessage(events.size(), url));
            } else {
                logcat.warn(TAG, "failed to send LogEvents");
                rejected.addAll(events);
            }
        }
        return rejected;
    }

    @Override
    public void addEvent(final LogEvent event) {
        this.warmer.execute(new Runnable() { @Override public void run() {

            // The copy is taken when this pool task runs, not at the moment addEvent is called.
            final ImmutableLogEvent immutableEvent = event.copyAsImmutable();
            // loggerのexecutor上でイベントを積む
            final TransitManager transit = logger;
            final AdResult core = transit.core;
            // Builds the TaskDispatcher from the TransitManager's core and listener, with the
            // immutable event as its payload, and runs it on core's executor.
            TaskDispatcher task = new TaskDispatcher(13, core, immutableEvent, transit.listener, false);
            ((ExecutorService) core.executor).execute(task);
            logcat.debug(TAG, LogEventSender.formatEvent(immutableEvent));

        }});
    }



    /**
     * The constructors call newLogger once, tryRequest calls newLogEventSender once per batch, and
     * retrieveEndpoint is called for each successful response.
     */
    public interface IDependencies {
        LogEventSender<ImmutableLogEvent> newLogEventSender(Context context, LogWriter logcat);
        TransitManager newLogger(long transitMilli, DebounceCallback callback, int maxSize);
        String retrieveEndpoint(URL url);
    }
}
