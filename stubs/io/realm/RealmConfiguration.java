/*
 * Builder needs Realm.init to have run for its directory. The path from that directory plus the
 * name (default.realm unless set) keys the in-memory store.
 */
package io.realm;

import java.io.File;

/**
 * Stands in for Realm Java's {@code io.realm.RealmConfiguration}: names the store. Two
 * configurations with the same directory and name open the same in-memory store.
 */
public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    /** The absolute file path the real Realm would use; the key of the in-memory store. */
    String getPath() {
        return path;
    }

    /**
     * Builds a configuration in the files directory of the context given to {@link Realm#init}.
     */
    public static class Builder {

        private final File directory;
        private String name = "default.realm";

        public Builder() {
            directory = Realm.filesDirectory();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        /** Nothing to migrate in memory. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Every RealmObject class is storable here, so the modules only need to be there. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            // Only a null base module is rejected; the modules are otherwise ignored.
            if (baseModule == null) {
                throw new IllegalArgumentException("A non-null module must be provided");
            }
            return this;
        }

        /** Nothing to compact in memory. */
        public Builder compactOnLaunch() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath());
        }
    }
}
