package response;

import java.util.List;

/**
 * The Five ad server's response as the SDK keeps it: the ads it offers (items).
 */
public final class AdResponseHolder {
    public final List<Object> items;

    public AdResponseHolder(List<Object> items) {
        this.items = items;
    }
}
