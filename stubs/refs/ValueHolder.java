// Stand-in for kotlin.jvm.internal.Ref.ObjectRef: a mutable cell shared by lambdas.
package refs;

public final class ValueHolder {
    public Object value;
}
