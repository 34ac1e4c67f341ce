/*
 * Stand-in for the maker's location-by-IP server. Without an address database it places the
 * device in the country of the locale the request carries (its Accept-Language); a locale with no
 * country can't be placed.
 */
package gsdk.impl.loccom.DEFAULT;

import com.bytedance.ttgame.sdk.module.location.model.Location;

import java.util.Locale;

public class IpLocationServer {
    public Location locate(Locale locale, long now) {
        if (locale.getCountry().isEmpty()) {
            throw new IllegalArgumentException("no country for " + locale.toLanguageTag());
        }
        Location location = new Location();
        location.countryCode = locale.getCountry();
        location.country = locale.getDisplayCountry(Locale.ENGLISH);
        location.timestamp = now;
        return location;
    }
}
