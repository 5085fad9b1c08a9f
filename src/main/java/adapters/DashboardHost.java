package adapters;

/** Marks the screen that hosts the dashboard adapters (MainActivity). */
public interface DashboardHost {
}
