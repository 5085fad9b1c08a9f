// Stand-in for Play services OnCompleteListener (not served here).
package tasks;

public interface CompleteListener {
    void onComplete(TaskHandle task);
}
