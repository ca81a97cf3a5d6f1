// Stand-in for AbstractResolvableFuture.Waiter (androidx.concurrent.futures), a parameter type of ResultContract.
package future;

public final class WaiterNode {
}
