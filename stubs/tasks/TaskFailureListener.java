// Stand-in for Play services OnFailureListener under the name the dashboard rows use.
package tasks;

public interface TaskFailureListener extends FailureListener {
    void onTaskFailed(Exception e);

    @Override
    default void onFailure(Exception e) {
        onTaskFailed(e);
    }
}
