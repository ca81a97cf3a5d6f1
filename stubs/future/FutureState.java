// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture, a parameter type of ResultContract.
package future;

public abstract class FutureState {
}
