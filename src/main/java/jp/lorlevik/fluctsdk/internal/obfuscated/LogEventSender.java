/*
 * Sends log events to their servers as JSON arrays, with one POST per distinct endpoint. send
 * groups the events by getEndpoint. sendBatch joins each group's JSON strings into one array,
 * builds a POST carrying the User-Agent from SdkUtils, and executes it with a client from the
 * HttpClientProvider. Each batch yields a SendResult that pairs the response with its events; the
 * response is null when an IOException occurred. isAcceptable lets callers test such a response.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.SendResult;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.logevent.ILogEvent;

/**
 * 渡された {@link ILogEvent} をサーバーに送信する実装をもつクラスです。
 */
public class LogEventSender<T extends ILogEvent> {

    private final Context context;
    private final HttpClientProvider clientProvider;
    private final LogWriter writer;

    public LogEventSender(Context context, LogWriter writer) {
        // The default provider creates a new client with a 10-second timeout each time a batch is
        // sent.
        this(context, writer, new HttpClientProvider() {
            @Override
            public HttpClient get() {
                return createClient();
            }
        });
    }

    public LogEventSender(Context context, LogWriter writer, HttpClientProvider clientProvider) {
        // Only the application context is stored, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        this.writer = writer;
        this.clientProvider = clientProvider;
    }

    public static HttpClient createClient() {
        return buildClient();
    }

    public static String buildSentMessage(int count, String endpoint) {
        return "Succeeded to send " + count + " LogEvents to " + endpoint;
    }

    public static String buildInsertedMessage(ILogEvent logEvent) {
        return String.format(Locale.ROOT, "inserted %s, %s", logEvent, logEvent.getJsonString());
    }

    public List<SendResult> send(List<T> logEvents) {
        // Batches go out in HashMap order, so there is no fixed endpoint order; within a batch,
        // events keep their input order. Example: events for A, B, A give two results, A with two
        // events and B with one. An empty input gives an empty list.
        Map<String, List<T>> grouped = new HashMap<>();
        for (T logEvent : logEvents) {
            String endpoint = logEvent.getEndpoint();
            if (!grouped.containsKey(endpoint)) {
                grouped.put(endpoint, new LinkedList<T>());
            }
            grouped.get(endpoint).add(logEvent);
        }

        List<SendResult> results = new LinkedList<>();
        List<String> endpoints = new ArrayList<>(grouped.keySet());
        for (String endpoint : endpoints) {
            SendResult result = sendBatch(endpoint, grouped.get(endpoint));
            results.add(result);
        }
        return results;
    }

    /**
     * For groups built by send, every event matches. A mismatched event is left out of the body
     * but is still listed in the returned SendResult.
     */
    private SendResult sendBatch(String endpoint, List<T> logEvents) {
        List<String> jsonStrings = new LinkedList<>();
        for (T logEvent : logEvents) {
            String endpointN = logEvent.getEndpoint();
            if (!endpoint.equals(endpointN)) {
                writer.warn(
                        "LogEventSender",
                        String.join("", "Internal error: Endpoint \"", endpointN, "\" not \"", endpoint, "\". Skipped.")
                );
                continue;
            }
            jsonStrings.add(logEvent.getJsonString());
        }
        HttpRequest request = createRequest(context, endpoint, toJsonArray(jsonStrings));
        HttpResponse response = sendRequest(request, clientProvider.get());
        return new SendResult(response, logEvents);
    }

    private static HttpClient buildClient() {
        HttpClient client = new HttpClient();
        client.setTimeoutMillis(10000);
        return client;
    }

    private static HttpResponse sendRequest(HttpRequest request, HttpClient client) {
        HttpResponse result = null;
        try {
            // Only IOException is caught and turned into a null response. Other exceptions
            // propagate out of send.
            result = client.execute(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isAcceptable(HttpResponse response) {
        // Null, 503 and 504 are the only rejected cases. Any other status, such as 400 or 500,
        // counts as acceptable.
        return (response != null && response.getStatusCode() != 503 && response.getStatusCode() != 504);
    }

    public static HttpRequest createRequest(Context context, String endpoint, String jsonString) {
        // A null context skips initialization, so the header uses whatever User-Agent is cached,
        // or the fixed fallback.
        if (context != null) {
            SdkUtils.initUserAgent(context);
        }
        return buildRequest(SdkUtils.getUserAgent(), endpoint, jsonString);
    }

    public static HttpRequest buildRequest(String userAgent, String endpoint, String jsonString) {
        return new HttpRequest.Builder(endpoint)
                .setMethod(HttpMethod.POST)
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", userAgent)
                .setTag(jsonString)
                .build();
    }

    /**
     * Joins the strings with commas inside brackets without checking them, so each string must
     * already be valid JSON. Example: {"a":1} and {"b":2} give [{"a":1},{"b":2}], and an empty
     * list gives [].
     */
    private static String toJsonArray(List<String> jsonStrings) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        builder.append("[");
        for (String s : jsonStrings) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }
            builder.append(s);
        }
        builder.append("]");
        return builder.toString();
    }

    public interface HttpClientProvider {
        HttpClient get();
    }
}
