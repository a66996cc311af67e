// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type {
        NAME
    }

    private final Map<String, String> reasons = new HashMap<>();
    private final Map<String, Date> expirations = new HashMap<>();

    /**
     * A null expiry counts as no ban in this stub; Bukkit treats it as permanent.
     */
    public void addBan(final String target, final String reason, final Date expires, final String source) {
        reasons.put(target, reason);
        expirations.put(target, expires);
    }

    public Date getExpiration(final String target) {
        return expirations.get(target);
    }

    /** Null once the ban has ended. */
    public String getReason(final String target) {
        final Date end = expirations.get(target);
        return end != null && end.after(new Date()) ? reasons.get(target) : null;
    }
}
