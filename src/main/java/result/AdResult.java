package result;

import ads.fivead.AdErrorCode;

/**
 * A result of the Five ad code, switched by kind:
 * 4, a slot request that the current ad response can serve: subject is the request's dimension
 * description, detail the ad response, extra the slot's config, cause the time it was matched;
 * 17, an error: subject is the AdErrorCode, detail a message or null, extra the Throwable or null,
 * cause the AdResult it wraps or null.
 */
public final class AdResult {
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final Object extra;
    public final Object cause;
    /** Set once the SDK has taken this result as its loaded state. */
    public boolean prepared;

    public AdResult(int kind, Object subject, Object detail, Object extra, Object cause) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.extra = extra;
        this.cause = cause;
    }

    public final void prepare() {
        this.prepared = true;
    }

    @Override
    public String toString() {
        if (this.kind != 17) {
            return "AdResult(" + this.kind + ", " + this.subject + ")";
        }
        StringBuilder sb = new StringBuilder("FiveError(code: ");
        AdErrorCode code = (AdErrorCode) this.subject;
        sb.append(code).append('(').append(code == null ? 0 : code.value).append(')');
        if (this.detail != null) {
            sb.append(", message: ").append(this.detail);
        }
        if (this.extra != null) {
            sb.append(", throwable: ").append(this.extra);
        }
        if (this.cause != null) {
            sb.append(", cause: ").append(this.cause);
        }
        return sb.append(')').toString();
    }
}
