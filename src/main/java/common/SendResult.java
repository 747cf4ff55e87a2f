package common;

import java.util.List;

/**
 * What one batch of the ad SDK's event report gave: the server's response (null when the request failed before
 * one came) and the events the batch carried.
 */
public final class SendResult {
    public final Object response;
    public final List<?> items;

    public SendResult(Object response, List<?> items) {
        this.response = response;
        this.items = items;
    }
}
