// Stand-in for FirebaseRemoteConfigSettings (not served here): a fetch timeout and a minimum fetch interval, in seconds.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds, minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long fetchTimeoutInSeconds = 60L;
        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setFetchTimeoutInSeconds(long seconds) {
            // Negative values are kept here, where Firebase rejects them with
            // IllegalArgumentException.
            fetchTimeoutInSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
