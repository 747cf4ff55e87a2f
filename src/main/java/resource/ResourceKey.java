package resource;

/** A resource that an ad needs (an image or a movie), known by its URL. */
public final class ResourceKey {
    public final String url;

    public ResourceKey(String url) {
        this.url = url;
    }
}
