package app.auth;

/**
 * What the login screen tells about this build when its logo is tapped: the version.
 */
public final class Config {
    private final String versionName;

    public Config(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
