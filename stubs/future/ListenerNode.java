// Stand-in for AbstractResolvableFuture.Listener (androidx.concurrent.futures), a parameter type of ResultContract.
package future;

public final class ListenerNode {
}
