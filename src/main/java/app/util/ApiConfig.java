package app.util;

/**
 * Where the backend is: the system properties fanya.api.url (the API) and fanya.static.url (the
 * static host that serves the banner), with the production hosts as defaults.
 */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getBaseUrl() {
        // Read on every call, so a property set at runtime reaches clients built after it.
        return System.getProperty("fanya.api.url", "https://api.fanya.example/");
    }

    public static String getStaticUrl() {
        return System.getProperty("fanya.static.url", "https://static.example/");
    }
}
