// Stand-in for the GMS measurement phenotype flag groups and their suppliers (not served here): a group
// is loaded before its flags in Flags are read.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagGroups {
    public static final AtomicReference<FlagSet> TCF_FLAGS = new AtomicReference<>(new FlagSet());
    public static final AtomicReference<FlagSet> SESSION_ID_FLAGS = new AtomicReference<>(new FlagSet());

    public static void loadConsentFlags() { }

    public static void loadTriggerFlags() { }

    public static final class FlagSet {
    }
}
