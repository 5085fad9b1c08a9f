// Stand-in for Play services OnCompleteListener under the name the dashboard rows use.
package tasks;

public interface TaskCompletionListener extends CompleteListener {
    void onTaskComplete(TaskHandle task);

    @Override
    default void onComplete(TaskHandle task) {
        onTaskComplete(task);
    }
}
