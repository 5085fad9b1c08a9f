// Stand-in for the SDK callback record (not served here).
package callbacks;

public class CallbackPair {
    public Object owner;
    public Object payload;

    public void onFailure(Throwable t) { }
}
