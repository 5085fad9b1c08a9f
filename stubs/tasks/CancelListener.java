// Stand-in for Play services OnCanceledListener (not served here).
package tasks;

public interface CancelListener {
}
