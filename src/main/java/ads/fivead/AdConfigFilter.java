package ads.fivead;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters a directory listing down to files named with the "adcfg-" prefix.
 */
public final class AdConfigFilter implements FilenameFilter {
    public AdConfigFilter() {
    }

    // Accepts ad config files, skipping their completion markers
    @Override
    public final boolean accept(File dir, String name) {
        return (name.startsWith("adcfg-") && !name.endsWith("_SUCCESS"));
    }
}
