// Stand-in for Firebase Remote Config RemoteConfigComponent (not served here).
package remoteconfig;

public final class RemoteConfigComponent {
    private final RemoteConfigManager manager = new RemoteConfigManager();

    public RemoteConfigManager getDefault() {
        return manager;
    }
}
